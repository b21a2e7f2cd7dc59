/*
 * Shares one string between observers through a ViewModel's LiveData. setText uses setValue, which
 * must be called on the main thread.
 */
package com.drasavik.frremp4videodownloader.Modals;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class Shared_Model extends ViewModel {

    /**
     * Public, so callers can also post to it directly.
     */
    public final MutableLiveData<String> text = new MutableLiveData<>();

    public LiveData<String> getText() {
        return text;
    }

    public void setText(String text) {
        this.text.setValue(text);
    }
}
