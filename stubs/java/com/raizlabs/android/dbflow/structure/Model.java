// Stand-in for DBFlow 2's Model interface (a marker here; BaseModel implements it).
package com.raizlabs.android.dbflow.structure;

public interface Model {
}
