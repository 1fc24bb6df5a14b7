/*
 * Holds one address result, with an optional map point and optional area and city codes. It writes
 * itself into a Parcel and reads itself back field by field in one fixed order, so it can be
 * passed between screens. The chosen flag is the only field that can change after construction.
 */
package com.seltevo.component.production.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.LatLonPoint;

/**
 * One address in the map's search list: its title, the full address (snippet), whether it is the
 * chosen one, its position and its area and city codes. It travels back to the calling screen as
 * JSON or as a Parcelable.
 */
public class AddressSearchTextInfo implements Parcelable {

    private String title;
    private String snippet;
    private boolean isChoose;
    private LatLonPoint latLonPoint;
    private String adCode;
    private String cityCode;

    /**
     * Leaves adCode and cityCode null, which the Parcel code below handles as ordinary null
     * strings.
     */
    public AddressSearchTextInfo(String title, String snippet, boolean isChoose, LatLonPoint latLonPoint) {
        this(title, snippet, isChoose, latLonPoint, null, null);
    }

    public AddressSearchTextInfo(String title, String snippet, boolean isChoose, LatLonPoint latLonPoint, String adCode, String cityCode) {
        this.title = title;
        this.snippet = snippet;
        this.isChoose = isChoose;
        this.latLonPoint = latLonPoint;
        this.adCode = adCode;
        this.cityCode = cityCode;
    }

    /**
     * Reads in exactly the order writeToParcel writes: title, snippet, chosen byte, point-present
     * byte, latitude and longitude, adCode, cityCode. Changing the order on one side only shifts
     * every later field.
     */
    protected AddressSearchTextInfo(Parcel in) {
        title = in.readString();
        snippet = in.readString();
        isChoose = in.readByte() != 0;
        // A zero presence byte means no coordinates follow and latLonPoint stays null. Otherwise
        // latitude comes first, because writeToParcel writes it before longitude.
        if (in.readByte() != 0) {
            double latitude = in.readDouble();
            latLonPoint = new LatLonPoint(latitude, in.readDouble());
        }
        adCode = in.readString();
        cityCode = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(snippet);
        dest.writeByte((byte) (isChoose ? 1 : 0));
        // The presence byte lets a null point be parcelled. It must come before the two doubles so
        // the reader knows whether to read them.
        dest.writeByte((byte) (latLonPoint != null ? 1 : 0));
        if (latLonPoint != null) {
            dest.writeDouble(latLonPoint.getLatitude());
            dest.writeDouble(latLonPoint.getLongitude());
        }
        dest.writeString(adCode);
        dest.writeString(cityCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel uses this to rebuild single objects through the Parcel constructor and to size arrays
     * of them.
     */
    public static final Creator<AddressSearchTextInfo> CREATOR = new Creator<AddressSearchTextInfo>() {
        @Override
        public AddressSearchTextInfo createFromParcel(Parcel in) {
            return new AddressSearchTextInfo(in);
        }

        @Override
        public AddressSearchTextInfo[] newArray(int size) {
            return new AddressSearchTextInfo[size];
        }
    };
}
