package androidx.room

class u : androidx.sqlite.db.g {
    /**
     * Reading c before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var c: v.d
}
