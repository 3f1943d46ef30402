package fenronor.mobility.internal;

public final class BmClosure4 implements Runnable {

    private ServiceCoordinator coordinator;

    public BmClosure4(ServiceCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public void run() {
        this.coordinator.listener.onReset();
    }
}
