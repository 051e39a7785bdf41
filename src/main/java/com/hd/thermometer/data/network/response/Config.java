/*
 * Holds a configuration that Gson maps to and from JSON through the @SerializedName keys, and that
 * PreferencesManager stores and reads back. Instances come either from Gson or from the nested
 * Builder, whose build passes itself to the private constructor, which copies each value through
 * the matching setter. newBuilder(Config) goes the other way: it loads a builder from an existing
 * config, so a caller can change a few values and build a new one. The nested App type describes
 * one entry of the app list.
 */
package com.hd.thermometer.data.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Config {
    /**
     * The JSON key "App" fills this list, and getListApp and setApp read and write it. It stays
     * null when the key is absent or when a builder never set it.
     */
    @SerializedName("App")
    private List<App> App;
    @SerializedName("isShowInterstitial")
    private boolean isShowInterstitial;
    @SerializedName("isShowBanner")
    private boolean isShowBanner;
    @SerializedName("admob_app_id")
    private String admobAppId;
    @SerializedName("admob_banner_id")
    private String admobBannerId;
    /**
     * The key string decides which JSON property fills this field, not the field name. With any
     * other key, Gson would leave the field null.
     */
    @SerializedName("admob_instertitial_id")
    private String admobInstertitialId;
    @SerializedName("likeApp")
    private String likeApp;
    @SerializedName("publisher")
    private String publisher;
    /**
     * An int, so a config without this key, or one built without calling trialDay, holds 0.
     */
    @SerializedName("trialDay")
    private int trialDay;
    @SerializedName("versionApp")
    private int versionApp;
    @SerializedName("isShowPromotion")
    private boolean isShowPromotion;

    /**
     * Only Builder.build reaches this constructor. A builder value that was never set arrives as
     * false, 0 or null.
     */
    private Config(Builder builder) {
        setIsShowInterstitial(builder.isShowInterstitial);
        setIsShowBanner(builder.isShowBanner);
        setAdmobAppId(builder.admobAppId);
        setAdmobBannerId(builder.admobBannerId);
        setAdmobInstertitialId(builder.admobInstertitialId);
        setLikeApp(builder.likeApp);
        setPublisher(builder.publisher);
        setTrialDay(builder.trialDay);
        setVersionApp(builder.versionApp);
        setShowPromotion(builder.isShowPromotion);
        // The list reference is stored as is, so the built config and the builder share one list
        // object.
        setApp(builder.App);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Reads every value from copy into a fresh builder, and a null copy throws
     * NullPointerException on the first getter. The App list is passed by reference, so a config
     * built from this builder shares the list with copy. Example:
     * newBuilder(old).trialDay(3).build() gives a config equal to old except that trialDay is 3.
     */
    public static Builder newBuilder(Config copy) {
        Builder builder = new Builder();
        builder.isShowInterstitial = copy.isShowInterstitial();
        builder.isShowBanner = copy.isShowBanner();
        builder.admobAppId = copy.getAdmobAppId();
        builder.admobBannerId = copy.getAdmobBannerId();
        builder.admobInstertitialId = copy.getAdmobInstertitialId();
        builder.likeApp = copy.getLikeApp();
        builder.publisher = copy.getPublisher();
        builder.trialDay = copy.getTrialDay();
        builder.versionApp = copy.getVersionApp();
        builder.isShowPromotion = copy.isShowPromotion();
        builder.App = copy.getListApp();
        return builder;
    }

    public boolean isShowInterstitial() {
        return isShowInterstitial;
    }

    public void setIsShowInterstitial(boolean isShowInterstitial) {
        this.isShowInterstitial = isShowInterstitial;
    }

    public boolean isShowBanner() {
        return isShowBanner;
    }

    public void setIsShowBanner(boolean isShowBanner) {
        this.isShowBanner = isShowBanner;
    }

    public String getAdmobAppId() {
        return admobAppId;
    }

    public void setAdmobAppId(String admobAppId) {
        this.admobAppId = admobAppId;
    }

    public String getAdmobBannerId() {
        return admobBannerId;
    }

    public void setAdmobBannerId(String admobBannerId) {
        this.admobBannerId = admobBannerId;
    }

    public String getAdmobInstertitialId() {
        return admobInstertitialId;
    }

    public void setAdmobInstertitialId(String admobInstertitialId) {
        this.admobInstertitialId = admobInstertitialId;
    }

    public String getLikeApp() {
        return likeApp;
    }

    public void setLikeApp(String likeApp) {
        this.likeApp = likeApp;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public int getTrialDay() {
        return trialDay;
    }

    public void setTrialDay(int trialDay) {
        this.trialDay = trialDay;
    }

    public int getVersionApp() {
        return versionApp;
    }

    public void setVersionApp(int versionApp) {
        this.versionApp = versionApp;
    }

    public boolean isShowPromotion() {
        return isShowPromotion;
    }

    public void setShowPromotion(boolean showPromotion) {
        isShowPromotion = showPromotion;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this config.
     */
    public List<App> getListApp() {
        return App;
    }

    public void setApp(List<App> App) {
        this.App = App;
    }


    /**
     * A mutable staging object. Each setter stores one value and returns the same builder so calls
     * chain, and build may be called more than once, each time yielding a new Config from the
     * current values.
     */
    public static final class Builder {
        private boolean isShowInterstitial;
        private boolean isShowBanner;
        private String admobAppId;
        private String admobBannerId;
        private boolean isShowVideoAds;
        private String admobInstertitialId;
        private String likeApp;
        private String publisher;
        private int trialDay;
        private String apikey;
        private int versionApp;
        private boolean isShowPromotion;
        private List<App> App;

        private Builder() {
        }

        public Builder isShowInterstitial(boolean isShowInterstitial) {
            this.isShowInterstitial = isShowInterstitial;
            return this;
        }

        public Builder isShowBanner(boolean isShowBanner) {
            this.isShowBanner = isShowBanner;
            return this;
        }

        public Builder admobAppId(String admobAppId) {
            this.admobAppId = admobAppId;
            return this;
        }

        public Builder admobBannerId(String admobBannerId) {
            this.admobBannerId = admobBannerId;
            return this;
        }

        public Builder isShowVideoAds(boolean isShowVideoAds) {
            this.isShowVideoAds = isShowVideoAds;
            return this;
        }

        public Builder admobInstertitialId(String admobInstertitialId) {
            this.admobInstertitialId = admobInstertitialId;
            return this;
        }

        public Builder likeApp(String likeApp) {
            this.likeApp = likeApp;
            return this;
        }

        public Builder publisher(String publisher) {
            this.publisher = publisher;
            return this;
        }

        public Builder trialDay(int trialDay) {
            this.trialDay = trialDay;
            return this;
        }

        public Builder apikey(String apikey) {
            this.apikey = apikey;
            return this;
        }

        public Builder versionApp(int versionApp) {
            this.versionApp = versionApp;
            return this;
        }

        public Builder isShowPromotion(boolean isShowPromotion) {
            this.isShowPromotion = isShowPromotion;
            return this;
        }

        public Builder App(List<App> App) {
            this.App = App;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }

    /**
     * One entry of the App list. Gson fills it from the keys name, package_name, icon, description
     * and image, and nothing here checks that any of them are present.
     */
    public static class App{
        @SerializedName("name")
        private String name;
        @SerializedName("package_name")
        private String packageName;
        @SerializedName("icon")
        private String icon;
        @SerializedName("description")
        private String description;
        /**
         * A list of strings under the key "image". It is null when the key is missing.
         */
        @SerializedName("image")
        private List<String> image;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public List<String> getImage() {
            return image;
        }

        public void setImage(List<String> image) {
            this.image = image;
        }
    }
}
