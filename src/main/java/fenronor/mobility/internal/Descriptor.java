package fenronor.mobility.internal;

public interface Descriptor {
    String getDescription();

    String getLabel();
}
