// Stand-in for DBFlow 2's SaveModelTransaction: saves (upserts) the models in one database
// transaction. Then, on the same background thread, the listener's hasResult(tx, models) is called,
// and onResultReceived is posted to the main thread only if hasResult returned true. With no models
// nothing is saved and the listener is not called; the listener's onReady is not consulted.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.transaction.BaseTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.TransactionListener;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.List;

public class SaveModelTransaction<M> extends BaseTransaction<List<M>> {

    private final ProcessModelInfo<M> processModelInfo;

    public SaveModelTransaction(ProcessModelInfo<M> processModelInfo) {
        this.processModelInfo = processModelInfo;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onExecute() {
        List<M> models = processModelInfo.models;
        if (models.isEmpty()) {
            return;
        }
        SQLiteDatabase database = FlowManager.getWritableDatabase();
        database.beginTransaction();
        try {
            for (M model : models) {
                ((ModelAdapter<M>) FlowManager.getModelAdapter(model.getClass())).save(model);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        TransactionListener<List<M>> listener = processModelInfo.transactionListener;
        if (listener != null && listener.hasResult(this, models)) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onResultReceived(models));
        }
    }
}
