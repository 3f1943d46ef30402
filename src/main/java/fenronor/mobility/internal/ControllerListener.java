package fenronor.mobility.internal;

public final class ControllerListener implements StateListener {
    private LabelingController controller;

    ControllerListener(LabelingController controller) {
        this.controller = controller;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFinish() {
        this.controller.labeling.stop();
    }
}
