/*
 * Pushes form validity into a MediatorLiveData whenever a watched source emits. Both classId
 * branches do the same thing, and they read validity from the view model instead of from the
 * delivered text.
 */
package app.login4;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class StateObserver implements Function1 {
  public final int classId;
  public final MediatorLiveData liveData;
  public final LoginViewModel viewModel;

  public StateObserver(MediatorLiveData liveData, LoginViewModel viewModel, int classId) {
    this.classId = classId;
    this.liveData = liveData;
    this.viewModel = viewModel;
  }

  @Override
  public Object invoke(Object param1) {
    switch (classId) {
      case 0:
        String text = (String) param1;
        Boolean valid = viewModel.isInputValid();
        // setValue must run on the main thread, which holds inside MediatorLiveData source
        // callbacks.
        liveData.setValue(valid);
        return Unit.INSTANCE;
      default:
        String text_ = (String) param1;
        Boolean valid_ = viewModel.isInputValid();
        liveData.setValue(valid_);
        return Unit.INSTANCE;
    }
  }
}
