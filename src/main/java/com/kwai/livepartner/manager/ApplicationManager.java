/*
 * A lazily created singleton wraps one ObservableSubject. Observers register and unregister
 * through it, and observerUpdata passes a command string to every registered observer.
 */
package com.kwai.livepartner.manager;

import com.kwai.livepartner.model.ObservableSubject;

import java.util.Observer;

/**
 * App-wide events (Constants.OBSERVER_*) sent to the registered observers.
 */
public class ApplicationManager {

    public static volatile ApplicationManager mInstance;

    public final ObservableSubject mSubject = new ObservableSubject();

    public static ApplicationManager getInstance() {
        if (mInstance == null) {
            synchronized (ApplicationManager.class) {
                // Double-checked locking: the volatile field lets the second null check see a
                // fully built instance.
                if (mInstance == null) mInstance = new ApplicationManager();
            }
        }
        return mInstance;
    }

    public void addObserver(Observer observer) {
        mSubject.addObserver(observer);
    }

    public void removeObserver(Observer observer) {
        mSubject.deleteObserver(observer);
    }

    /**
     * ObservableSubject marks itself changed before notifying, so each call notifies, even for a
     * repeated cmd.
     */
    public void observerUpdata(String cmd) {
        mSubject.notifyObservers(cmd);
    }
}
