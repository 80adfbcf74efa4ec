package com.kwai.livepartner.model;

import java.util.Observable;

/**
 * An Observable whose every notify reaches the observers.
 */
public class ObservableSubject extends Observable {

    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }
}
