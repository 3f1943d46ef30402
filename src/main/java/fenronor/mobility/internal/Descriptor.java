package fenronor.mobility.internal;

public interface Descriptor {
    String getCreateSql();

    String getDropSql();
}
