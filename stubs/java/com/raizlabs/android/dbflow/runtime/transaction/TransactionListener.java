// Stand-in for DBFlow 2's TransactionListener.
package com.raizlabs.android.dbflow.runtime.transaction;

public interface TransactionListener<R> {

    void onResultReceived(R result);

    boolean onReady(BaseTransaction<R> transaction);

    boolean hasResult(BaseTransaction<R> transaction, R result);
}
