/*
 * Bundles several unrelated callbacks behind one class: each constructor stores a single target,
 * and each callback casts target to the type it needs. An instance therefore answers only the
 * callbacks that match what its constructor stored, and any other call fails with
 * ClassCastException. A SelectItemFragment target serves the progress, error and navigation
 * callbacks, and a CancellableContinuation target turns Retrofit callbacks into a resumed continuation. A
 * JsonDataEncoderBuilder target serializes objects, the two-argument adapter target converts response bodies,
 * and TelemetryData and AutofillManager targets are passed on to their platform calls. errorFor is
 * static and never reads target.
 */
package app.json2;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.widget.EditText;

import app.explorer.home.SelectItemFragment;
import app.transfer.callbacks.RequestCallback;


import cache.CacheProvider;

import com.dorvira.altoolslogin.data.error.ApiErrorResponse;
import com.dorvira.tortedor.R;
import com.dorvira.example.data.FileItem;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.TelemetryData;
import app.ads.rewards.LibraryInternals;
import com.google.android.gms.common.internal.service.zap;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.tasks.TaskCompletionSource;



import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;


import listeners.ResultListener;

import loginerrors.AccountLoginError;
import loginerrors.ClientLoginError;
import loginerrors.GeneralLoginError;
import loginerrors.LoginError;
import loginerrors.RestrictedLoginError;

import androidx.compose.animation.core.ArcSpline;






import app.util.MiscUtils;


public final class ApiCallbacks implements ResultListener, RemoteCall<Api.AnyClient, TaskCompletionSource>, retrofit2.Callback, retrofit2.Converter, RequestCallback {

    /**
     * Set once by whichever constructor ran; its runtime type decides which methods can be called,
     * for example a SelectItemFragment, a CancellableContinuation, a JsonDataEncoderBuilder, an ArcSpline.Arc[][] or
     * an IntRange.
     */
    public final Object target;

    @Override
    public void onFailure2(Object obj) {
        SelectItemFragment selectItemFragment = (SelectItemFragment) this.target;
        // Hides the progress bar (8 is View.GONE), undoing what onComplete showed, before the
        // cancel toast is shown.
        selectItemFragment.progressBar.setVisibility(8);
        selectItemFragment.getActivity().getString(R.string.toast_cancel);
        String message = selectItemFragment.getActivity().getString(R.string.toast_cancel_add_folder);
        android.widget.Toast.makeText(selectItemFragment.getActivity(), message, android.widget.Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onProgress(int i) {
        // The int is treated as an error code: MiscUtils turns it into a string resource id,
        // and the dialog shows that message together with the fragment's current display path.
        int messageRes = MiscUtils.getErrorMessageRes(i);
        SelectItemFragment selectItemFragment = (SelectItemFragment) this.target;
        selectItemFragment.showErrorDialog(selectItemFragment.getActivity().getString(messageRes), selectItemFragment.fileModel.getCurrentPath());
    }

    // Maps an API error code to the error type shown to the user
    public static LoginError errorFor(ApiErrorResponse errorResponse) {
        // Each call builds a new instance, so callers never share one error object. Only 1057 and
        // 1092 give RestrictedLoginError; the other listed codes are split between
        // ClientLoginError, AccountLoginError and GeneralLoginError.
        switch (errorResponse.getCode()) {
            case 1001:
                return new ClientLoginError();
            case 1002:
                return new ClientLoginError();
            case 1005:
                return new AccountLoginError();
            case 1006:
                return new ClientLoginError();
            case 1007:
                return new ClientLoginError();
            case 1008:
                return new AccountLoginError();
            case 1009:
                return new ClientLoginError();
            case 1010:
                return new ClientLoginError();
            case 1011:
                return new AccountLoginError();
            case 1012:
                return new ClientLoginError();
            case 1013:
                return new GeneralLoginError();
            case 1014:
                return new AccountLoginError();
            case 1015:
                return new AccountLoginError();
            case 1016:
                return new AccountLoginError();
            case 1017:
                return new ClientLoginError();
            case 1023:
                return new AccountLoginError();
            case 1024:
                return new GeneralLoginError();
            case 1025:
                return new GeneralLoginError();
            case 1026:
                return new ClientLoginError();
            case 1027:
                return new GeneralLoginError();
            case 1028:
                return new AccountLoginError();
            case 1029:
                return new GeneralLoginError();
            case 1031:
                return new AccountLoginError();
            case 1032:
                return new AccountLoginError();
            case 1033:
                return new AccountLoginError();
            case 1034:
                return new GeneralLoginError();
            case 1035:
                return new GeneralLoginError();
            case 1036:
                return new AccountLoginError();
            case 1037:
                return new ClientLoginError();
            case 1038:
                return new ClientLoginError();
            case 1039:
                return new ClientLoginError();
            case 1040:
                return new AccountLoginError();
            case 1041:
                return new AccountLoginError();
            case 1042:
                return new AccountLoginError();
            case 1043:
                return new AccountLoginError();
            case 1044:
                return new GeneralLoginError();
            case 1045:
                return new GeneralLoginError();
            case 1046:
                return new GeneralLoginError();
            case 1047:
                return new ClientLoginError();
            case 1049:
                return new ClientLoginError();
            case 1050:
                return new GeneralLoginError();
            case 1051:
                return new GeneralLoginError();
            case 1052:
                return new ClientLoginError();
            case 1053:
                return new GeneralLoginError();
            case 1054:
                return new ClientLoginError();
            case 1055:
                return new GeneralLoginError();
            case 1056:
                return new GeneralLoginError();
            case 1057:
                return new RestrictedLoginError();
            case 1058:
                return new ClientLoginError();
            case 1059:
                return new GeneralLoginError();
            case 1060:
                return new GeneralLoginError();
            case 1061:
                return new ClientLoginError();
            case 1062:
                return new ClientLoginError();
            case 1063:
                return new AccountLoginError();
            case 1064:
                return new AccountLoginError();
            case 1065:
                return new GeneralLoginError();
            case 1066:
                return new AccountLoginError();
            case 1067:
                return new GeneralLoginError();
            case 1068:
                return new AccountLoginError();
            case 1069:
                return new AccountLoginError();
            case 1070:
                return new AccountLoginError();
            case 1071:
                return new AccountLoginError();
            case 1072:
                return new AccountLoginError();
            case 1073:
                return new AccountLoginError();
            case 1074:
                return new GeneralLoginError();
            case 1075:
                return new GeneralLoginError();
            case 1076:
                return new GeneralLoginError();
            case 1077:
                return new GeneralLoginError();
            case 1078:
                return new GeneralLoginError();
            case 1079:
                return new ClientLoginError();
            case 1080:
                return new AccountLoginError();
            case 1081:
                return new ClientLoginError();
            case 1082:
                return new ClientLoginError();
            case 1083:
                return new ClientLoginError();
            case 1084:
                return new ClientLoginError();
            case 1085:
                return new GeneralLoginError();
            case 1086:
                return new ClientLoginError();
            case 1087:
                return new ClientLoginError();
            case 1088:
                return new GeneralLoginError();
            case 1089:
                return new GeneralLoginError();
            case 1090:
                return new GeneralLoginError();
            case 1091:
                return new AccountLoginError();
            case 1092:
                return new RestrictedLoginError();
            case 1093:
                return new AccountLoginError();
            case 1094:
                return new GeneralLoginError();
            case 1095:
                return new ClientLoginError();
            case 1096:
                return new AccountLoginError();
            case 1099:
                return new ClientLoginError();
            case 1100:
                return new AccountLoginError();
            case 1101:
                return new ClientLoginError();
            case 1103:
                return new ClientLoginError();
            // Also reached by codes missing from the list, such as 1003, 1004, 1018 to 1022, 1030,
            // 1048, 1097, 1098 and 1102, and by anything below 1001 or above 1103.
            default:
                return new GeneralLoginError();
        }
    }
    /**
     * Requires a JsonDataEncoderBuilder target (firebase-encoders-json, whose copy app.json2.JsonConfig
     * is) and builds a fresh encoder per call. For example, a map {"a": true} gives {"a":true}.
     */
    public String serialize(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            ((com.google.firebase.encoders.json.JsonDataEncoderBuilder) this.target).build().encode(obj, stringWriter);
        } catch (IOException ignored) {
        }
        return stringWriter.toString();
    }
    @Override
    public void onComplete() {
            SelectItemFragment selectItemFragment = (SelectItemFragment) this.target;
            // Shows the progress bar (0 is View.VISIBLE) while the work runs; onSuccess and
            // onFailure2 hide it again.
            selectItemFragment.progressBar.setVisibility(0);
        }
    @Override
    public final void accept(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource) throws RemoteException {
          zap client = (zap) anyClient;
          // The telemetry Api (zao's) is private to play-services-base; the call needs only the client.
          Api api = null;
          com.google.android.gms.internal.base.zaa service =
              (com.google.android.gms.internal.base.zaa) client.getService();
          TelemetryData telemetryData = (TelemetryData) this.target;
          Parcel parcel = (Parcel) LibraryInternals.call(service, "zaa");
          zac.zac(parcel, telemetryData);
          try {
            // Sends the parcel with transaction code 1 and flag 1 (IBinder.FLAG_ONEWAY), so no
            // reply parcel is passed and the call does not wait for the other side.
            service.asBinder().transact(1, parcel, null, 1);
          } finally {
            // The parcel is recycled on every path, including when transact throws
            // RemoteException, which then propagates without completing the task.
            parcel.recycle();
          }
          // The task is completed with a null result only after transact returned normally.
          taskCompletionSource.setResult(null);
    }
    @Override
    public Object convert(Object obj) throws java.io.IOException {
            okhttp3.ResponseBody body = (okhttp3.ResponseBody) obj;
            // The body's char stream is cached on the body, so an earlier conversion's reader is
            // reused; its charset comes from the content type, UTF-8 when there is none.
            java.io.Reader reader = body.charStream();
            com.google.gson.stream.JsonReader jsonReader = new com.google.gson.stream.JsonReader(reader);
            try {
                // The stored adapter reads the value from the token reader. The result is returned
                // only when peek() then reports the end of the document; any other token throws
                // "JSON document was not fully consumed.".
                Object result = ((com.google.gson.TypeAdapter) this.target).read(jsonReader);
                if (jsonReader.peek() == com.google.gson.stream.JsonToken.END_DOCUMENT) {
                    return result;
                }
                throw new com.google.gson.JsonIOException("JSON document was not fully consumed.");
            } finally {
                // The body is closed on every path: after a result, after the consumption error,
                // or after an exception from the adapter.
                body.close();
            }
        }
    @Override
    public void onSuccess(Object obj) {
        // A null fileItem leaves the name empty and adds nothing to pathHistory. Otherwise its
        // name is kept, and the last name of its path is appended to pathHistory.
        FileItem fileItem = (FileItem) obj;
        SelectItemFragment selectItemFragment = (SelectItemFragment) this.target;
        selectItemFragment.progressBar.setVisibility(8);
        String str = "";
        if (fileItem != null) {
            str = fileItem.getName();
            String path = fileItem.path;
            selectItemFragment.pathHistory.add(util.PathUtils.getFileName(path, File.separatorChar, true));
        }
        // In selection mode a non-null item makes the fragment navigate into its own path with an empty name.
        // Otherwise it stays at the current display path and passes the item's name, which is ""
        // when fileItem was null.
        if (selectItemFragment.selectionEnabled && fileItem != null) {
            selectItemFragment.navigateTo(fileItem.path, "");
        } else {
            selectItemFragment.navigateTo(selectItemFragment.fileModel.getCurrentPath(), str);
        }
        }
    /**
     * Passes the call to the AutofillManager target, matching notifyViewVisibilityChanged(View,
     * int virtualId, boolean isVisible).
     */
    public void notifyVisibility(View view, int i, boolean z) {
          ((AutofillManager) this.target).notifyViewVisibilityChanged(view, i, z);
    }
    @Override // retrofit2.Callback
    public void onFailure(retrofit2.Call call, Throwable th) {
        kotlinx.coroutines.CancellableContinuation continuation = (kotlinx.coroutines.CancellableContinuation) this.target;
        // getClass() throws NullPointerException for a null throwable, so only a non-null
        // throwable is wrapped in a Failure and resumes the continuation.
        th.getClass();
        continuation.resumeWith(kotlin.ResultKt.createFailure(th));
    }
    @Override // retrofit2.Callback
    public void onResponse(retrofit2.Call call, retrofit2.Response response) {
          kotlinx.coroutines.CancellableContinuation continuation = (kotlinx.coroutines.CancellableContinuation) this.target;
          // An unsuccessful raw response resumes the continuation with an HttpException that wraps
          // the whole response, whether or not it carried a body.
          if (!response.isSuccessful()) {
            retrofit2.HttpException httpException = new retrofit2.HttpException(response);
            continuation.resumeWith(kotlin.ResultKt.createFailure(httpException));
            return;
          }
          Object body = response.body();
          // A successful response with a body resumes with that body as the plain result value.
          if (body != null) {
            continuation.resumeWith(body);
            return;
          }
          // Reaching here means success with a null body. The request's ServiceInvocation tag
          // supplies the service class and method for the message, for example "Response from
          // a.B.get was null but ...". Class.cast returns null for a missing tag, so
          // tag.getClass() then throws NullPointerException instead.
          okhttp3.Request request = call.request();
          request.getClass();
          Object tag = request.tag(retrofit2.Invocation.class);
          tag.getClass();
          retrofit2.Invocation invocation = (retrofit2.Invocation) tag;
          Class cls = invocation.service();
          Method method = invocation.method();
          kotlin.KotlinNullPointerException exception = new kotlin.KotlinNullPointerException("Response from " + cls.getName() + '.' + method.getName() + " was null but response body type was declared as non-null");
          continuation.resumeWith(kotlin.ResultKt.createFailure(exception));
    }
    @Override
    public void onError(Object obj) {
    }
    /**
     * The caller picks the target's type and thereby which callbacks can be used on this instance.
     */
    public ApiCallbacks(Object target) {
        this.target = target;
    }

    public ApiCallbacks(CacheProvider provider) {
        // The target is a new, empty ConcurrentHashMap.
        this.target = new ConcurrentHashMap();
    }

    public ApiCallbacks(com.google.gson.Gson gson, com.google.gson.TypeAdapter adapter) {
        // Only the adapter is kept; convert casts target back to it and calls its b method.
        this.target = adapter;
    }

    public ApiCallbacks(EditText editText) {
        // Wraps the EditText in a new a_2 object and stores that as target.
        this.target = new com.google.crypto.tink.internal.a_2(editText);
    }

    // Builds one row of arc segments per interval between consecutive times; mode 3 alternates the arc direction
    public ApiCallbacks(int[] arcModes, float[] times, float[][] verticesForIndex) {
    // There is one row per interval between consecutive times, so times needs at least one entry:
    // a single time gives zero rows, and an empty array makes the size -1 and throws
    // NegativeArraySizeException.
    ArcSpline.Arc[][] segments = new ArcSpline.Arc[times.length - 1][];
    // lastArcMode remembers the last direction (1 or 2) set by arc modes 1, 2 or 3, so that mode 3
    // can flip it. mode carries over from the previous interval when arcModes holds a value
    // outside 0 to 5, and starts at 1.
    int lastArcMode = 1;
    int mode = 1;
    for (int i = 0; i < segments.length; i++) {
      int arcMode = arcModes[i];
      if (arcMode == 0) {
        mode = 3;
      } else if (arcMode != 1) {
        if (arcMode != 2) {
          if (arcMode != 3) {
            if (arcMode != 4) {
              if (arcMode == 5) {
                mode = 5;
              }
            } else {
              mode = 4;
            }
          } else {
            // Mode 3 flips the remembered direction. Starting from 1, arcModes {3, 3, 0, 3} gives
            // modes 2, 1, 3, 2, because mode 0 sets mode 3 without touching lastArcMode.
            if (lastArcMode == 1) {
              lastArcMode = 2;
            } else {
              lastArcMode = 1;
            }
            mode = lastArcMode;
          }
        } else {
          lastArcMode = 2;
          mode = lastArcMode;
        }
      } else {
        lastArcMode = 1;
        mode = lastArcMode;
      }
      int next = i + 1;
      float[] startPoints = verticesForIndex[i];
      float[] endPoints = verticesForIndex[next];
      float startTime = times[i];
      float endTime = times[next];
      // A row holds one segment per (x, y) pair, with the coordinate count halved and rounded up;
      // 4 start coordinates give 2 segments.
      segments[i] = new ArcSpline.Arc[(startPoints.length / 2) + (startPoints.length % 2)];
      for (int j = 0; j < segments[i].length; j++) {
        // index is the y slot of pair j, so pair 1 reads x at 2 and y at 3 from both the start and
        // end vertices. endPoints must therefore be at least as long as startPoints.
        int index = (j * 2) + 1;
        segments[i][j] = new ArcSpline.Arc(mode, startTime, endTime, startPoints[index - 1], startPoints[index], endPoints[index - 1], endPoints[index]);
      }
    }
    this.target = segments;
  }

    public ApiCallbacks() {
        // The target is the range 1001..1103; 1001 and 1103 are the lowest and highest codes
        // errorFor lists.
        this.target = new kotlin.ranges.IntRange(1001, 1103);
    }
    }
