package com.drasavik.frremp4videodownloader.Modals;

import androidx.lifecycle.LiveData;

import b.o.q;
import b.o.z;

public class Shared_Model extends z {

    public final q<String> text = new q<>();

    public LiveData<String> getText() {
        return text;
    }

    public void setText(String text) {
        this.text.h(text);
    }
}
