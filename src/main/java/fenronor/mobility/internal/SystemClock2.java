package fenronor.mobility.internal;

public final class SystemClock2 implements LongProvider {
    @Override
    public long getValue() {
        return System.currentTimeMillis();
    }
}
