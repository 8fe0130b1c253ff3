/*
 * Suspending body of a JSON POST that turns the server reply into a CommonResult. It tries
 * postJson on the given path, falls back to RemoteConfig.tryHosts on the sync endpoint, and fails
 * with code 1 when neither answers. A reply counts as success only with a 2xx status and a true
 * success field; its body then becomes the result data under the configured success code.
 * Otherwise the error text comes from the body's message or else from the status, and the code is
 * the HTTP status.
 */
package account.ui;

import org.json.JSONObject;

import app.adapter.PlayingStateHandler;
import app.update.RemoteConfig;

import android.util.Log;

import top.wangchenyan.common.CommonApp;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import top.wangchenyan.common.model.CommonResult;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "me.brinobex.music.account.AccountManager$post$2",
   f = "AccountManager.kt",
   l = {},
   m = "invokeSuspend"
)
public final class PostRequestAction extends SuspendLambda implements Function2<Object, Object, Object> {
   // Request body sent on both the direct route and the fallback route.
   public final JSONObject $body;
   // Error text used only for a 404 reply whose body has no message.
   public final String $fallbackMessage;
   public final String $path;

   public PostRequestAction(String path, String fallbackMessage, JSONObject body, Continuation<? super PostRequestAction> completion) {
      super(2, (Continuation)completion);
      this.$path = path;
      this.$fallbackMessage = fallbackMessage;
      this.$body = body;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      // Rethrows if the coroutine was resumed with a failure, before any request is made.
      ResultKt.throwOnFailure($result);
      JSONObject body = this.$body;
      String path = this.$path;
      AccountManager.Response response;
      // Without a direct path, or when it yields nothing, fall back to the sync endpoint
      if (path == null || (response = AccountManager.INSTANCE.postJson(body, path)) == null) {
         response = (AccountManager.Response) RemoteConfig.INSTANCE.tryHosts("hou/api/sync.php", new PlayingStateHandler(1, body));
         // Neither route answered, so the result carries code 1 and a network error text instead
         // of an HTTP status.
         if (response == null) {
            return CommonResult.Companion.fail(1, "连不上服务器，请检查网络后重试");
         }
      }

      int status = response.getStatusCode();
      JSONObject jSONObject = response.getBody();
      String err;
      // Example: status 200 with success false is a failure, and so is status 500 with success
      // true.
      if (status < 200 || status >= 300 || !jSONObject.optBoolean("success")) {
         // A server message takes priority over every status-specific text, including those for
         // 401 and 404.
         if (jSONObject.has("message")) {
            err = jSONObject.optString("message", "操作失败");
         } else if (status == 404) {
            err = this.$fallbackMessage;
         } else if (status == 401) {
            err = "密码错误，请重新输入";
         } else if (status == 403) {
            err = "访问被服务器防火墙拦截，请稍后重试";
         } else {
            err = "服务器响应异常 (HTTP " + status + ")";
         }
      } else {
         err = null;
      }

      if (err == null) {
         return new CommonResult<>(CommonApp.getConfig().getApiConfig().getSuccessCode(), null, jSONObject);
      } else {
         Log.w("AccountManager", "接口失败: " + err);
         // A failed call must not report the code used for success
         int code = status;
         // Example: if the configured success code were 200 and the server answered 200 with
         // success false, the code would become Integer.MIN_VALUE.
         if (status == CommonApp.getConfig().getApiConfig().getSuccessCode()) {
            code = Integer.MIN_VALUE;
         }

         return new CommonResult<>(code, err, null);
      }
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      // Builds a fresh instance with the same captured path, message and body; the scope argument
      // is not kept.
      return (Continuation<Unit>) (Continuation) new PostRequestAction(this.$path, this.$fallbackMessage, this.$body, (Continuation) completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Runs the body right away, with Unit as the resumed value.
      return ((PostRequestAction) (Object) this.create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }
}
