// Stand-in for DBFlow 2's ProcessModelInfo: the models of a SaveModelTransaction and its listener.
package com.raizlabs.android.dbflow.runtime.transaction.process;

import com.raizlabs.android.dbflow.runtime.transaction.TransactionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ProcessModelInfo<M> {

    final List<M> models;

    TransactionListener<List<M>> transactionListener;

    private ProcessModelInfo(Collection<M> models) {
        this.models = new ArrayList<>(models);
    }

    @SafeVarargs
    public static <M> ProcessModelInfo<M> withModels(M... models) {
        return new ProcessModelInfo<>(Arrays.asList(models));
    }

    public static <M> ProcessModelInfo<M> withModels(Collection<M> models) {
        return new ProcessModelInfo<>(models);
    }

    public ProcessModelInfo<M> result(TransactionListener<List<M>> transactionListener) {
        this.transactionListener = transactionListener;
        return this;
    }
}
