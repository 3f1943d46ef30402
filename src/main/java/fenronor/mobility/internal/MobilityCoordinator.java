package fenronor.mobility.internal;

public interface MobilityCoordinator {
}
