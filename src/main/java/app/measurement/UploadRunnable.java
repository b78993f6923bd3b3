/*
 * Delayed task that, when run, prepares the uploader, logs the start and then starts its upload
 * manager.
 */
package app.measurement;

public final class UploadRunnable extends DelayedRunnable2 {
    public final MeasurementUploader service;

    public UploadRunnable(MeasurementUploader uploader, AppServices appServices) {
        super(appServices);
        this.service = uploader;
    }

    @Override
    public final void run() {
        MeasurementUploader uploader = this.service;
        uploader.prepare();
        ((AppContext) uploader.owner).getLogger().failureLog.logMessage("Starting upload from DelayedRunnable");
        uploader.uploadManager.startUpload();
    }
}
