// Stand-in for DBFlow 2's TransactionManager: transactions run one after another, in the order they
// were added, on a single background thread.
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TransactionManager {

    private static final TransactionManager INSTANCE = new TransactionManager();

    private final ExecutorService queue = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
        thread.setDaemon(true);
        return thread;
    });

    public static TransactionManager getInstance() {
        return INSTANCE;
    }

    public void addTransaction(BaseTransaction<?> transaction) {
        queue.execute(transaction::onExecute);
    }
}
