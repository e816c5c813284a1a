/*
 * Submits a single-question vote over RPC and turns the outcome into a pair of parsed VoteResult
 * and failure. addVote wraps the activity number, the question and the chosen options into an
 * addActVoteCmd payload, together with a route from buildVotePath. It picks the logged-in or
 * anonymous API name and starts the request on a new thread. Success bodies go through
 * parseVoteResult, errors are mapped into pairs by onErrorReturn, and results are delivered on the
 * main thread.
 */
package unnamed;


import io.reactivex.rxjava3.core.Observable;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.feedsimpl.service.dataservice.vote.VoteSource;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class VoteApi extends BaseWeMediaService {
    private static transient IpChange $ipChange;

    public static class VoteQuestion {
        @SerializedName("optionNumbers")
        public List<String> optionNumbers;
        @SerializedName("questionNumber")
        public String questionNumber;
    }

    public static class AddVoteBody {
        @SerializedName("actNumber")
        public String actNumber;
        @SerializedName("actSource")
        public int actSource;
        @SerializedName("questions")
        public List<VoteQuestion> questions;
    }

    public static class AddVoteRequest {
        /**
         * Serialized under the key "addActVoteCmd", not under the field name.
         */
        @SerializedName("addActVoteCmd")
        public AddVoteBody addActVoteBody;
    }

    /**
     * Delegates to parseVoteResult. The error mapper calls it with false, so an empty dataStr
     * yields a (null, null) pair instead of an exception.
     */
    public static Pair parseVoteData(boolean z, String str) throws Exception {
        return parseVoteResult(z, str);
    }

    public static String buildVotePath(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51396")) {
            return (String) ipChange.ipc$dispatch("51396", new Object[]{str});
        }
        // The same id fills both slots; for example, "A1" gives "/A1/actVote/addActVote/A1".
        return String.format("/%s/actVote/addActVote/%s", new Object[]{str, str});
    }

    @NonNull
    public static Pair<VoteResult, RpcFailedException> parseVoteResult(boolean z, String str) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51397")) {
            return (Pair) ipChange.ipc$dispatch("51397", new Object[]{Boolean.valueOf(z), str});
        }
        // Throws if str is not a JSON object; a missing dataStr reads as the empty string.
        String optString = new JSONObject(str).optString("dataStr");
        // Only the lenient mode (z false) accepts an empty dataStr. With z true, an empty value
        // goes on to parsing, and if fromJson returns null it ends in the exception below.
        if (!z && StringUtils5.isEmpty(optString)) {
            return new Pair<>(null, null);
        }
        VoteResult voteResult = JsonUtils.fromJson(optString, VoteResult.class);
        if (voteResult != null) {
            return new Pair<>(voteResult, null);
        }
        // On the success path this exception makes the map step fail, and onErrorReturn then
        // receives it as a non-RPC error.
        throw new Exception("vote result parse fail with: " + optString);
    }

    @NonNull
    public static Observable<Pair<VoteResult, RpcFailedException>> addVote(@VoteSource int i, @NonNull String str, @NonNull String str2, @NonNull List<String> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51398")) {
            return (Observable) ipChange.ipc$dispatch("51398", new Object[]{Integer.valueOf(i), str, str2, list});
        }
        // The request JSON has two top-level keys: "route" with the path and "param" with the
        // wrapped vote body.
        HashMap hashMap = new HashMap();
        hashMap.put("route", buildVotePath(str));
        AddVoteBody addVoteBody = new AddVoteBody();
        addVoteBody.actSource = i;
        addVoteBody.actNumber = str;
        // Exactly one question is sent, carrying the caller's option list as given.
        addVoteBody.questions = new ArrayList();
        VoteQuestion voteQuestion = new VoteQuestion();
        voteQuestion.questionNumber = str2;
        voteQuestion.optionNumbers = list;
        addVoteBody.questions.add(voteQuestion);
        AddVoteRequest addVoteRequest = new AddVoteRequest();
        addVoteRequest.addActVoteBody = addVoteBody;
        hashMap.put("param", addVoteRequest);
        // subscribeOn starts the RPC on a new thread, and the final observeOn delivers each pair
        // on the main thread.
        return new RpcObservable(RpcRequest.newBuilder().setVersion("1.0").setMethod(Method.POST).setContentType(ContentType.JSON).setData(JsonUtils.toJson(hashMap)).setApiName(getApiName()).build()).subscribeOn(RxSchedulers.getNewThread()).map(rpcSuccess -> {
            IpChange lambdaIpChange = $ipChange;
            if (AndroidInstantRuntime.support(lambdaIpChange, "51401")) {
                return (Pair<VoteResult, RpcFailedException>) lambdaIpChange.ipc$dispatch("51401", new Object[]{rpcSuccess});
            }
            Pair<VoteResult, RpcFailedException> parseVoteResult = parseVoteResult(true, rpcSuccess.getData());
            VoteReporter.logVoteSubmitWithDebug("success with ", rpcSuccess.getData());
            return parseVoteResult;
        }).onErrorReturn(new Function<Throwable, Pair<VoteResult, RpcFailedException>>() {
            private static transient IpChange $ipChange;

            @Override
            public Pair<VoteResult, RpcFailedException> apply(Throwable th) throws Throwable {
                Throwable th2 = th;
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "51395")) {
                    return (Pair) ipChange.ipc$dispatch("51395", new Object[]{this, th2});
                } else if (RpcFailedException.class.isInstance(th2)) {
                    RpcFailedException rpcFailedException = (RpcFailedException) th2;
                    CommonCallback.Failure failure = rpcFailedException.getFailure();
                    if (failure.isMtopServerError() || failure.isMtopSdkError()) {
                        VoteReporter.logVoteSubmit("fail with ", String.format("%s(%d)", new Object[]{failure.getMessage(), Integer.valueOf(failure.getCode())}));
                        return new Pair<>(null, new RpcFailedException(new CommonCallback.Failure(-1, null, null)));
                    }
                    try {
                        // Lenient parse: an empty dataStr gives a null first value, while the
                        // original exception is kept as the second value.
                        Pair parsedPair = VoteApi.parseVoteData(false, failure.getData());
                        VoteReporter.logVoteSubmitWithDebug("fail with ", String.format("%s(%d) ", new Object[]{failure.getMessage(), Integer.valueOf(failure.getCode())}), failure.getData());
                        return new Pair<>((VoteResult) parsedPair.first, rpcFailedException);
                    } catch (Exception e) {
                        VoteReporter.logVoteSubmit("fail with result parse fail:", failure.getData(), String.format(" %s(%d) ", new Object[]{failure.getMessage(), Integer.valueOf(failure.getCode())}), "with exception:", e.getMessage());
                        return new Pair<>(null, rpcFailedException);
                    }
                } else {
                    // Any non-RPC error, including a parse exception thrown in map, becomes (null,
                    // a new failure with code -1).
                    VoteReporter.logVoteSubmit("fail with ", th2.getMessage());
                    return new Pair<>(null, new RpcFailedException(new CommonCallback.Failure(-1, null, null)));
                }
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    public static String getApiName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51399")) {
            return (String) ipChange.ipc$dispatch("51399", new Object[0]);
        }
        IAccountService serviceInterface = ServiceManager.instance.getService(IAccountService.class);
        // A missing account service counts as logged out, which selects the anonymous API name.
        boolean z = serviceInterface != null && serviceInterface.isLogined();
        return z ? "emas.rmt.act.gateway.request" : "emas.rmt.act.gateway.app.anonRequest";
    }

    @Nullable
    public static String getErrorMessage(@NonNull RpcFailedException rpcFailedException) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51400")) {
            return (String) ipChange.ipc$dispatch("51400", new Object[]{rpcFailedException});
        }
        CommonCallback.Failure failure = rpcFailedException.getFailure();
        // A null failure yields a null message.
        if (failure == null) {
            return null;
        }
        return failure.getMessage();
    }
}
