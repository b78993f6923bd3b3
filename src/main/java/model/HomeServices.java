package model;

import java.util.List;

import app.model.SnapService;

/**
 * The services remote config offers: enabledBanners (the available ids), homeServices (Home's
 * grid), toolServices (the tools sheet) and services (the saved-image popup).
 */
public final class HomeServices {
    /**
     * The lists are stored as passed, not copied, so changes to them show through here.
     */
    public final List<String> enabledBanners;
    public final List<SnapService> homeServices;
    public final List<SnapService> toolServices;
    public final List<SnapService> services;
    /**
     * Upload and maximum image sizes; SERVICES_CONFIG carries none, so they stay null and callers
     * use their own defaults.
     */
    public final Integer premiumUploadImageSize = null;
    /**
     * Final and set to null at declaration, so no constructor can give these a value; every reader
     * must handle null.
     */
    public final Integer standardUploadImageSize = null;
    public final Integer premiumMaxSupportedImageSize = null;
    public final Integer standardMaxSupportedImageSize = null;

    public HomeServices(List<String> enabledBanners, List<SnapService> homeServices, List<SnapService> toolServices, List<SnapService> services) {
        this.enabledBanners = enabledBanners;
        this.homeServices = homeServices;
        this.toolServices = toolServices;
        this.services = services;
    }
}
