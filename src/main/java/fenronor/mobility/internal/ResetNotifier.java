package fenronor.mobility.internal;

public final class ResetNotifier implements Runnable {

    private ServiceCoordinator coordinator;

    public ResetNotifier(ServiceCoordinator coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public void run() {
        this.coordinator.listener.onReset();
    }
}
