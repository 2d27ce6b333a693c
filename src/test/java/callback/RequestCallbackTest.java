/*
 * Drives RequestCallback with one-item and error Observables and records each callback as a string
 * in events, so a test can assert which callbacks ran and in what order. The App subclass counts
 * onSessionOverdue calls, which shows when a response code makes the callback report to the
 * application. Robolectric builds a new App and JUnit a new test instance for each test, so events
 * and the counter start empty every time.
 */
package callback;

import static org.junit.Assert.assertEquals;

import com.rentalia.base.BaseApplication;
import com.rentalia.http.rsp.CommonRsp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every answer reaches onSuccess; code 1001 also marks the session overdue; no answer is a failure. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = RequestCallbackTest.App.class)
public class RequestCallbackTest {

    public static class App extends BaseApplication {
        int overdue;

        @Override
        public void onSessionOverdue() {
            overdue++;
        }
    }

    private final List<String> events = new ArrayList<>();

    private RequestCallback<CommonRsp<String>> callback() {
        return new RequestCallback<CommonRsp<String>>() {
            @Override
            public void onSuccess(CommonRsp<String> rsp) {
                // Recording the code lets the order assertions tell responses apart, for example
                // "success 1002" against "success 0".
                events.add("success " + rsp.getCode());
            }

            @Override
            public void onFailure(String msg) {
                events.add("failure");
            }

            @Override
            public void onEnd() {
                events.add("end");
            }
        };
    }

    private static CommonRsp<String> rsp(int code) {
        CommonRsp<String> rsp = new CommonRsp<>();
        rsp.setCode(code);
        rsp.setMsg("m");
        return rsp;
    }

    @Test
    public void answersReachOnSuccessWhateverTheirCode() {
        App app = (App) RuntimeEnvironment.getApplication();
        Observable.just(rsp(0)).subscribe(callback());
        Observable.just(rsp(1002)).subscribe(callback());
        // Observable.just emits synchronously here, so the first subscription's onSuccess and
        // onEnd both finish before the second starts.
        assertEquals(List.of("success 0", "end", "success 1002", "end"), events);
        // Codes 0 and 1002 both reach onSuccess without touching the overdue counter.
        assertEquals(0, app.overdue);
    }

    @Test
    public void anOverdueSessionIsReportedToTheApplication() {
        App app = (App) RuntimeEnvironment.getApplication();
        Observable.just(rsp(1001)).subscribe(callback());
        assertEquals(List.of("success 1001", "end"), events);
        // Code 1001 still goes to onSuccess, and in addition bumps the counter once.
        assertEquals(1, app.overdue);
    }

    @Test
    public void aRequestWithoutAnswerFails() {
        Observable.<CommonRsp<String>>error(new IOException("down")).subscribe(callback());
        // An error carries no response, so onFailure runs in place of onSuccess, and onEnd still
        // follows.
        assertEquals(List.of("failure", "end"), events);
    }
}
