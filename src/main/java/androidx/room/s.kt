package androidx.room

class s : androidx.sqlite.db.b {
    /**
     * Reading c before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var c: v.d
}
