package com.lanvibex.bbyj.widget.step.step;

/**
 * Told of each new step count by StepService, on the main thread.
 */
public interface UpdateUiCallBack {
    /**
     * The running total CURRENT_STEP, not the steps just added.
     */
    void updateUi(int stepCount);
}
