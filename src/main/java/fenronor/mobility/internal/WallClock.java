package fenronor.mobility.internal;

public final class WallClock implements LongProvider {
    @Override
    public long getValue() {
        return System.currentTimeMillis();
    }
}
