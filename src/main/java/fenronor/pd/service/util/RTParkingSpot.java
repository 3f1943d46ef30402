package fenronor.pd.service.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A parking spot reported by the server.
 */
public class RTParkingSpot implements Parcelable {

    public final double latitude;
    public final double longitude;
    public final int applicability;
    public final int score;
    public final boolean free;
    public final boolean disabled;
    public final boolean pay;
    public final boolean emptyAllDay;
    public final int parkType;
    public final long dateDetection;

    public RTParkingSpot(double latitude, double longitude, int applicability, int score, boolean free, boolean disabled, boolean pay, boolean emptyAllDay, int parkType, long dateDetection) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.applicability = applicability;
        this.score = score;
        this.free = free;
        this.disabled = disabled;
        this.pay = pay;
        this.emptyAllDay = emptyAllDay;
        this.parkType = parkType;
        this.dateDetection = dateDetection;
    }

    private RTParkingSpot(Parcel in) {
        this(in.readDouble(), in.readDouble(), in.readInt(), in.readInt(), in.readInt() != 0, in.readInt() != 0,
                in.readInt() != 0, in.readInt() != 0, in.readInt(), in.readLong());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeInt(applicability);
        out.writeInt(score);
        out.writeInt(free ? 1 : 0);
        out.writeInt(disabled ? 1 : 0);
        out.writeInt(pay ? 1 : 0);
        out.writeInt(emptyAllDay ? 1 : 0);
        out.writeInt(parkType);
        out.writeLong(dateDetection);
    }

    public static final Parcelable.Creator<RTParkingSpot> CREATOR = new Parcelable.Creator<RTParkingSpot>() {

        @Override
        public RTParkingSpot createFromParcel(Parcel in) {
            return new RTParkingSpot(in);
        }

        @Override
        public RTParkingSpot[] newArray(int size) {
            return new RTParkingSpot[size];
        }
    };
}
