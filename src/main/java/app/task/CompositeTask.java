/*
 * Builds three stages from a TaskConfig, adds them to the ShapeContent and listens to each one.
 * Every run() callback it receives is passed on to its own listener list, so a listener must be
 * registered through addListener before run() fires to be reached.
 */
package app.task;

import app.config.TaskConfig;
import app.stage.Stage;
import app.stage.TaskListener;
import app.ui.shape.ShapeContent;

import java.util.ArrayList;
import java.util.List;

public final class CompositeTask implements ShortCutAdapter, TaskListener {

    public final boolean enabled;
    public final int count;
    /**
     * Raw list of TaskListener objects, walked in insertion order. It is not synchronized or
     * deduplicated, so a listener added twice runs twice.
     */
    public final ArrayList listeners = new ArrayList();
    public final Stage stageOne;
    public final Stage stageTwo;
    public final Stage stageThree;

    public CompositeTask(ShapeContent shapeContent, TaskConfig config) {
        this.enabled = config.enabled;
        this.count = config.count;
        this.stageOne = config.firstValue.createStage();
        this.stageTwo = config.secondValue.createStage();
        this.stageThree = config.thirdValue.createStage();
        shapeContent.addStage(this.stageOne);
        shapeContent.addStage(this.stageTwo);
        shapeContent.addStage(this.stageThree);
        this.stageOne.addListener(this);
        this.stageTwo.addListener(this);
        this.stageThree.addListener(this);
    }

    @Override
    public final void run() {
        // size() is read on every pass, so a listener added during run() is also called in the
        // same pass.
        for (int i = 0; i < this.listeners.size(); ++i) {
            ((TaskListener) this.listeners.get(i)).run();
        }
    }

    @Override
    public final void onItems(List items, List mark) {
    }

    public final void addListener(TaskListener listener) {
        this.listeners.add(listener);
    }
}
