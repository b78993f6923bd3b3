/*
 * Bundles the logger, Android context, executor, clock and measurement object that measurement
 * components share.
 */
package app.measurement;

import core.AppExecutor;

import android.content.Context;

import util.Clock;

public interface AppServices {
    Logger getLogger();

    Context getContext();

    AppExecutor getAppExecutor();

    Clock getClock();

    AppMeasurement getAppMeasurement();
}
