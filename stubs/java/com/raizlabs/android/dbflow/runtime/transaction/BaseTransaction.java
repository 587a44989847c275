// Stand-in for DBFlow 2's BaseTransaction: work that TransactionManager runs on its background thread.
package com.raizlabs.android.dbflow.runtime.transaction;

public abstract class BaseTransaction<R> {

    public abstract void onExecute();
}
