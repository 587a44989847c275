package com.mi.schoolsme.models;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Query model with no table of its own. It holds the single "max" column of
 * "select MAX(CAST(x as LONG)) as max from T", which is null when T is empty.
 */
public class MaxIdModel extends BaseModel {
    public String max;
}
