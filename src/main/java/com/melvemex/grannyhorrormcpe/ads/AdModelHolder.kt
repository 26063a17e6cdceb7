package com.melvemex.grannyhorrormcpe.ads

import android.content.Context
import com.melvemex.grannyhorrormcpe.model.AdModel

public class AdModelHolder(context: Context) {
    /**
     * Never assigned here, so getModel always returns null.
     */
    private var model: AdModel? = null
    public  fun getModel(): AdModel? {
        return model
    }

}
