/*
 * Exercises separate library pieces under Robolectric, each test building its own objects and
 * checking the results or side effects they produce. Fakes and callbacks append to the shared ev
 * list, and most tests compare that list with an expected sequence, so the order in which calls
 * reach the fakes is part of what is checked. Binder tests push parcels through call or the
 * proxies into in-process stubs. Parcel-reader tests build SafeParcel layouts with tagged. The
 * service-binding tests drive the main looper by hand to choose when connection and timeout
 * messages run, and the last two tests feed in rejected inputs.
 */
package unnamed;

import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.*;
import android.content.*;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.view.animation.AccelerateInterpolator;
import android.webkit.*;

import com.facebook.ads.*;
import com.google.android.gms.ads.internal.*;
import com.google.android.gms.ads.internal.overlay.zzd;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ParseException;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.sun.net.httpserver.HttpServer;
import kotlin.Unit;
import unnamed.ApiListenerRegistration.RegisterMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    /**
     * Package prefix joined with interface names; Remote and call build their descriptors and
     * tokens from it, so both sides name the same interface.
     */
    static final String ADS = "com.google.android.gms.ads.internal.";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Event log filled by fakes and callbacks; JUnit builds a new instance for every test method,
     * so each test starts with it empty.
     */
    final List<Object> ev = new ArrayList<>();
    /**
     * The feature-task handler compares its client with "client", so the positive case depends on
     * this name.
     */
    final ApiManager.ClientConnection<String> conn = new ApiManager.ClientConnection<>("client");
    /**
     * The feature tasks complete this source; tests read its result field afterwards.
     */
    final TaskSource<Boolean> source = new TaskSource<>();

    /**
     * Ad whose getters return fixed strings and whose record calls log to ev, so each transaction
     * code can be matched to the method it reached; its two fields also make it the binder that
     * unwrap is expected to reject.
     */
    class TextAd extends CustomRenderedAdStub {
        IObjectWrapper wrapper;
        final String text = "text";
        public String getText() { return text; }
        public String getContent() { return "content"; }
        /**
         * Keeps the wrapper delivered by code 3 so the test can unwrap it.
         */
        public void setObjectWrapper(IObjectWrapper w) { wrapper = w; }
        public void recordClick() { ev.add("click"); }
        public void recordImpression() { ev.add("impression"); }
    }

    /**
     * Fake remote side for the proxies: it logs each code, writes the status header that
     * Parcel.readException consumes on the caller's side, answers by code, and reports every code
     * as handled.
     */
    class Remote extends BinderStub {
        Remote(String descriptor) { super(ADS + descriptor); }
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            ev.add(code);
            reply.writeNoException();
            if (code == 1) reply.writeStrongBinder(ObjectWrapper.wrap("logo").asBinder());
            // Code 2 serves two callers: a request that still carries data is the asset fetch,
            // whose int, string and callback binder are logged in this read order, while an empty
            // one is the Uri query and gets a parcelable Uri back.
            if (code == 2 && data.dataAvail() > 0) ev.addAll(asList(data.readInt(), data.readString(), data.readStrongBinder()));
            else if (code == 2) ParcelHelper.writeParcelable(reply, Uri.parse("http://a/b"));
            if (code == 3) reply.writeDouble(1.5);
            return true;
        }
    }

    /**
     * Sends one transaction the way a client would: token first, then the optional binder
     * argument. Returns null when transact reports the code as unhandled, otherwise the reply
     * after readException has consumed its status header, so the caller reads the payload next.
     */
    static Parcel call(CustomRenderedAdStub stub, int code, IObjectWrapper arg) throws Exception {
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        data.writeInterfaceToken(ADS + "customrenderedad.client.ICustomRenderedAd");
        if (arg != null) data.writeStrongBinder(arg.asBinder());
        if (!stub.transact(code, data, reply, 0)) return null;
        reply.readException();
        return reply;
    }

    @Test
    public void unwrapsOwnAndForeignWrappers() {
        // Both wrapper kinds must unwrap: one made here and passed through asInterface of its own
        // binder, and one made by the library's ObjectWrapper.
        assertEquals("v", ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(ObjectWrapper.wrap("v").asBinder())));
        assertEquals("v", ObjectWrapper.unwrap(com.google.android.gms.dynamic.ObjectWrapper.wrap("v")));
    }

    @Test
    public void adStubAnswersCodesOneToFiveOnly() throws Exception {
        TextAd ad = new TextAd();
        // Codes map as 1 getText, 2 getContent, 3 setObjectWrapper with the binder argument, 4
        // recordClick and 5 recordImpression.
        assertEquals("text", call(ad, 1, null).readString());
        assertEquals("content", call(ad, 2, null).readString());
        call(ad, 3, ObjectWrapper.wrap("image"));
        assertEquals("image", ObjectWrapper.unwrap(ad.wrapper));
        call(ad, 4, null);
        call(ad, 5, null);
        assertEquals(asList("click", "impression"), ev);
        // Code 6 is not handled, so transact returns false and call yields null.
        assertNull(call(ad, 6, null));
    }

    @Test
    public void proxiesSendTokenAndReadReplies() throws Exception {
        // The image proxy issues codes 1, 2 and 3, which Remote answers with the wrapped "logo",
        // the parsed Uri and the scale 1.5.
        NativeAdImageProxy image = new NativeAdImageProxy(new Remote("formats.client.INativeAdImage"));
        assertEquals("logo", ObjectWrapper.unwrap(image.getImageWrapper()));
        assertEquals(Uri.parse("http://a/b"), image.getUri());
        assertEquals(1.5, image.getScale(), 0);
        // Clears the three codes logged by the image calls so only the fetch is compared.
        ev.clear();
        Binder callback = new Binder();
        CacheRequest request = new CacheRequest() {
            // Writes only this string, so the logged value identifies the request.
            public void writeToParcel(Parcel p, int flags) { p.writeString("assets"); }
            public int describeContents() { return 0; }
        };
        new HttpAssetsCacheProxy(new Remote("httpcache.IHttpAssetsCacheService")).fetchAssets(request, () -> callback);
        // Expected log: code 2, then the int, the request's string and the very callback binder
        // the supplier returned.
        assertEquals(asList(2, 1, "assets", callback), ev);
    }

    /**
     * Builds a SafeParcel object: header, fields from the consumer, then finishObjectHeader writes
     * the total length; the rewind to 0 lets a creator read it at once instead of starting at the
     * end of the data.
     */
    static Parcel tagged(java.util.function.Consumer<Parcel> fields) {
        Parcel p = Parcel.obtain();
        int start = beginObjectHeader(p);
        fields.accept(p);
        finishObjectHeader(p, start);
        p.setDataPosition(0);
        return p;
    }

    /**
     * Field 9 is unknown to the reader and sits between ids 2 and 3; since all four known values
     * still come back, the reader must skip it by its stored length.
     */
    static Parcel authParcel() {
        return tagged(p -> {
            writeInt(p, 1, 7);
            writeParcelable(p, 2, new Account("me", "t"), 0, false);
            writeString(p, 9, "unknown field", false);
            writeInt(p, 3, 2);
            writeParcelable(p, 4, GoogleSignInAccount.createDefault(), 0, false);
        });
    }

    @Test
    public void authResultReadsTaggedFields() {
        AuthResult result = (AuthResult) new AuthResultCreator().createFromParcel(authParcel());
        assertEquals(asList(7, new Account("me", "t"), 2, GoogleSignInAccount.createDefault().getAccount()),
                asList(result.version, result.account, result.status, result.signInAccount.getAccount()));
    }

    @Test
    public void mediaItemReadsEachField() {
        // Ids are written out of order, 3 before 2, and id 10 is absent; "a" landing in
        // firstString shows the reader dispatches on each field's id rather than its position, and
        // the MediaStatus values at ids 8 and 12 leave secondStatus null.
        Parcel parcel = tagged(p -> {
            writeString(p, 3, "b", false);
            writeString(p, 2, "a", false);
            writeParcelable(p, 4, new TrackInfo(), 0, false);
            writeLong(p, 5, 5L);
            writeBoolean(p, 6, true);
            writeString(p, 7, "c", false);
            writeParcelable(p, 8, new MediaStatus(), 0, false);
            writeLong(p, 9, 9L);
            writeLong(p, 11, 11L);
            writeParcelable(p, 12, new MediaStatus(), 0, false);
        });
        MediaItem m = (MediaItem) new MediaItemCreator().createFromParcel(parcel);
        assertEquals(asList("a", "b", 5L, true, "c", 9L, 11L, true, true, false, true),
                asList(m.firstString, m.secondString, m.firstLong, m.flag, m.thirdString, m.secondLong, m.thirdLong,
                        m.trackInfo != null, m.firstStatus != null, m.secondStatus != null, m.thirdStatus != null));
    }

    /**
     * Makes another ServiceBinding on the same manager and service info; it serves either as a
     * client connection added to a binding or as the binding under test.
     */
    static ServiceBinding binding(ConnectionManager manager) {
        return new ServiceBinding(manager, new ServiceSupervisor.ServiceInfo("a.BIND", "a", 1));
    }

    @Test
    public void serviceBindingConnectsDisconnectsAndUnbinds() {
        ComponentName name = new ComponentName("a", "a.S");
        Binder service = new Binder();
        // Makes the shadow's bindService hand this name and binder to the connection it is given.
        shadowOf(app).setComponentNameAndServiceForBindService(name, service);
        ServiceSupervisor.ServiceInfo info = new ServiceSupervisor.ServiceInfo("a.BIND", "a", 1);
        ConnectionManager manager = new ConnectionManager(app, 5000);
        // binding comes from the manager, while client is a separate binding registered on it as a
        // connection, so connect and disconnect can be seen reaching it.
        ServiceBinding binding = manager.getBinding(info), client = binding(manager);
        binding.addConnection(client, null);
        binding.bind(null);
        // Right after bind, before the main looper runs, the state reads 3 and the binding counts
        // as bound.
        assertEquals(asList(3, true), asList(binding.getState(), binding.isBound()));
        ShadowLooper.idleMainLooper();
        // Idling the looper delivers the connection: state 1, and both the binding and its client
        // hold the service binder.
        assertEquals(asList(1, service, service), asList(binding.getState(), binding.getBinder(), client.getBinder()));
        binding.onServiceDisconnected(name);
        // A disconnect gives state 2, keeps the component name and drops the binder.
        assertEquals(asList(2, name, null), asList(binding.getState(), binding.getComponentName(), binding.getBinder()));
        binding.unbind(null);
        // The shadow lists the binding itself as the unbound connection, so ServiceBinding is the
        // object it passes to bindService.
        assertEquals(asList(false, binding), asList(binding.isBound(), shadowOf(app).getUnboundServiceConnections().get(0)));
        // The timeout comes before the service answers: the binding ends not connected and its connections are told.
        binding.bind(null);
        // Hands the client the binder directly, so the timeout below must be what clears it.
        client.onServiceConnected(name, service);
        Handler handler = ConnectionManager.getHandler(manager);
        // Message 1 carrying the service info goes to the front of the queue, so runOneTask runs
        // it ahead of the connection callback posted by bind.
        handler.sendMessageAtFrontOfQueue(handler.obtainMessage(1, info));
        shadowOf(Looper.getMainLooper()).runOneTask();
        // Both the binding and its client end in state 2, and the client's binder is cleared.
        assertEquals(asList(2, 2, null), asList(binding.getState(), client.getState(), client.getBinder()));
    }

    @Test
    public void failedBindLeavesBindingNotConnected() {
        // bindService for this action now fails, so the binding reaches state 2 and unbound
        // without any looper run.
        shadowOf(app).declareActionUnbindable("a.BIND");
        ServiceBinding b = binding(new ConnectionManager(app, 5000));
        b.bind(null);
        assertEquals(asList(2, false), asList(b.getState(), b.isBound()));
    }

    @Test
    public void featureTaskReadsAndRemovesRegistration() {
        ListenerKey<String> key = new ListenerKey<>();
        Feature[] features = {};
        RegisterMethod register = new RegisterMethod("listener", features, true);
        // Registration with an empty feature array and a handler that sets the result to whether
        // its client equals "client".
        conn.getRegisteredListeners().put(key, new ApiListenerRegistration(register,
                (client, result) -> result.setResult("client".equals(client))));
        FeatureTask task = new FeatureTask(key, source);
        // asList compares arrays by identity, so getFeatures must return the same array instance.
        assertEquals(asList(features, true), asList(task.getFeatures(conn), task.hasFeature(conn)));
        task.removeFeature(conn);
        // Removal ran the handler (true), cleared the register method's listener and emptied the
        // connection's registrations.
        assertEquals(asList(true, null, true), asList(source.result, register.listener, conn.getRegisteredListeners().isEmpty()));
    }

    @Test
    public void featureTaskWithoutRegistrationCompletesFalse() {
        // With no registration under the key, getFeatures gives null and hasFeature false, and
        // removal still completes the source, with false.
        FeatureTask task = new FeatureTask(new ListenerKey<>(), source);
        assertEquals(asList(null, false), asList(task.getFeatures(conn), task.hasFeature(conn)));
        task.removeFeature(conn);
        assertEquals(false, source.result);
    }

    @Test
    public void executorUtilsNumbersThreadsPerFactory() {
        // Each factory keeps its own counter from 1; newThread(null) only creates and names a
        // thread, without starting it.
        ThreadFactory io = ExecutorUtils.namedThreadFactory("io-"), db = ExecutorUtils.namedThreadFactory("db-");
        assertEquals(asList("io-1", "io-2", "db-1"),
                asList(io.newThread(null).getName(), io.newThread(null).getName(), db.newThread(null).getName()));
    }

    /**
     * Collects the pieces MatchIterator yields over a DelimitedMatcher from index 0; each range's
     * last index is inclusive, hence last + 1, and a range whose last is one below its first gives
     * an empty piece.
     */
    static List<String> split(String input, int limit, String... delimiters) {
        List<String> pieces = new ArrayList<>();
        new MatchIterator(new DelimitedMatcher(input, 0, limit, asList(delimiters)))
                .forEachRemaining(r -> pieces.add(input.substring(r.getFirst(), r.getLast() + 1)));
        return pieces;
    }

    @Test
    public void matchIteratorSplitsWithLimitAndEmptyMatches() {
        // Limit 0 splits at every delimiter; limit 2 stops after two pieces and leaves "b;c"
        // whole; an empty delimiter matches before, between and after the letters of "ab", giving
        // empty pieces at both ends.
        assertEquals(asList("a", "b", "c"), split("a,b;c", 0, ",", ";"));
        assertEquals(asList("a", "b;c"), split("a,b;c", 2, ",", ";"));
        assertEquals(asList("", "a", "b", ""), split("ab", 0, ""));
    }

    @Test
    public void fileDirItemSortsDirsFirstByEachFlag() throws Exception {
        // Real files with set modification times: a's file is older than b's, so the date case
        // expects a first.
        File old = File.createTempFile("old", null), recent = File.createTempFile("new", null);
        old.setLastModified(1_000_000L);
        recent.setLastModified(2_000_000L);
        // The directory must come first under every flag.
        FileDirItem dir = new FileDirItem("/m/z", "z", true, 3, 0);
        FileDirItem a = new FileDirItem(old.getPath(), "a.txt", false, 0, 50);
        FileDirItem b = new FileDirItem(recent.getPath(), "B.mp4", false, 0, 10);
        // {flags, 1 if a sorts before b}: name, name descending, date, size, extension
        for (int[] f : new int[][]{{1, 1}, {1 | 0x400, 0}, {2, 1}, {4, 0}, {0, 0}}) {
            // Sort flags live on the companion, shared by all items, so each case sets them just
            // before sorting.
            FileDirItem.Companion.setSortFlags(f[0]);
            List<FileDirItem> list = new ArrayList<>(asList(b, a, dir));
            Collections.sort(list);
            // Traced: name puts "a.txt" before "B.mp4", so case is ignored; 0x400 reverses that;
            // date puts the older a first; size puts b's 10 before a's 50; flag 0 puts the mp4
            // before the txt.
            assertEquals("flags " + f[0], f[1] == 1 ? asList(dir, a, b) : asList(dir, b, a), list);
        }
        // Restores flag 0 so later tests sort with the default.
        FileDirItem.Companion.setSortFlags(0);
    }

    @Test
    public void piecewiseInterpolatorRescalesInsideSpan() {
        // AccelerateInterpolator with its default factor returns t squared; 0.625 equals 0.5 + 0.5
        // × 0.5², the square of where 0.75 lies in the upper half, rescaled into that half.
        PiecewiseInterpolator p = new PiecewiseInterpolator(new AccelerateInterpolator(), 0f, 0.5f, 1f);
        assertEquals(0.625f, p.getInterpolation(0.75f), 1e-6);
        p.setBreakpoints(0.2f, 0.4f);
        // 0.64 is 0.8 squared.
        assertEquals(0.64f, p.getInterpolation(0.8f), 1e-6);
    }

    @Test
    public void weakLayoutListenerLeavesOnceListenerIsGone() {
        View view = new View(app);
        ViewTreeObserver observer = view.getViewTreeObserver();
        // The wrapper reaches the runnable only through listenerRef, and addTo registers the
        // wrapper on the observer.
        WeakGlobalLayoutListener w = new WeakGlobalLayoutListener(view, () -> ev.add("layout"));
        w.addTo(observer);
        observer.dispatchOnGlobalLayout();
        // Clearing the reference acts as if the runnable had been collected; the second dispatch
        // must not log and must remove the wrapper from the observer.
        w.listenerRef.clear();
        observer.dispatchOnGlobalLayout();
        assertEquals(asList("layout"), ev);
        // Reads the observer's private listener list by reflection to confirm the removal.
        Object listeners = ReflectionHelpers.getField(observer, "mOnGlobalLayoutListeners");
        assertEquals(0, (int) ReflectionHelpers.callInstanceMethod(listeners, "size"));
    }

    @Test
    public void webPiecesConfigureAndDestroy() {
        WebView web = new WebView(app);
        WebSettings settings = web.getSettings();
        // configureWebSettings reports true and leaves both file-URL access settings off.
        assertTrue(new Api16WebCompat().configureWebSettings(app, settings));
        assertEquals(asList(false, false), asList(settings.getAllowFileAccessFromFileURLs(), settings.getAllowUniversalAccessFromFileURLs()));
        // The task reaches the WebView through the wrapper; the shadow records the destroy call.
        new WebViewDestroyTask(new AdWebViewWrapper(web)).run();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void responseStreamReadsBodyOrErrorBody() throws Exception {
        // Port 0 takes a free port. The handler echoes the request path as the body, with 200 for
        // the three-byte "/ok" and 404 for "/missing".
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            byte[] body = x.getRequestURI().getPath().getBytes();
            x.sendResponseHeaders(body.length == 3 ? 200 : 404, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        for (String path : new String[]{"/ok", "/missing"}) {
            URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + path);
            // For the 404, HttpURLConnection.getInputStream throws, so reading "/missing" back
            // shows the stream falls back to the error body.
            InputStream in = new HttpResponseStream(new UrlConnectionFactory().openConnection(url));
            assertEquals(path, new String(in.readAllBytes()));
            in.close();
        }
        // stop(0) closes the server without waiting for exchanges to finish.
        server.stop(0);
    }

    @Test
    public void listenersForwardOnlyWhenSet() {
        AdError error = new AdError(1001, "No fill");
        // Each forwarded callback appends its number; errors append the AdError itself.
        InterstitialAdAdapter adapter = new InterstitialAdAdapter(new AdWrapper(), new AbstractAdListener() {
            public void onAdLoaded(Ad ad) { ev.add(1); }
            public void onLoggingImpression(Ad ad) { ev.add(2); }
            public void onAdClicked(Ad ad) { ev.add(3); }
            public void onInterstitialDisplayed(Ad ad) { ev.add(4); }
            public void onInterstitialDismissed(Ad ad) { ev.add(5); }
            public void onError(Ad ad, AdError e) { ev.add(e); }
        });
        adapter.onAdLoaded(null);
        adapter.onLoggingImpression(null);
        adapter.onAdClicked(null);
        adapter.onInterstitialDisplayed(null);
        adapter.onInterstitialDismissed(null);
        adapter.onError(null, error);
        // With a null listener this onError must not throw, and it adds nothing to ev.
        new InterstitialAdAdapter(new AdWrapper(), null).onError(null, error);

        NativeAdController controller = new NativeAdController();
        AdClickListener click = new AdClickListener(controller, new zzw());
        // No click handler is set yet, so this click logs nothing; the next one logs "click" once.
        click.onClick(null);
        controller.clickHandler = () -> ev.add("click");
        click.onClick(null);

        RewardedVideoListenerHolder holder = new RewardedVideoListenerHolder();
        RewardedVideoStartListener start = new RewardedVideoStartListener(null);
        // Same pattern: dispatch before a listener is set logs nothing.
        start.dispatch(holder);
        holder.listener = () -> ev.add("started");
        start.dispatch(holder);

        zzd overlay = new zzd();
        OverlayListener overlayListener = new OverlayListener(overlay);
        // The first accept comes before anything is assigned; the expected log holds a single
        // "overlay".
        overlayListener.accept(true);
        overlay.d = () -> ev.add("overlay");
        overlayListener.accept(false);

        ConnectionHolder host = new ConnectionHolder();
        Connection c = host.connection = new Connection();
        // The first run, on an empty connection, logs nothing; after the payload and callback are
        // set, the run passes "payload" to the callback, which returns Unit because ArrayList.add
        // returns true.
        new ConnectionRunnable(host).run();
        c.payload.value = "payload";
        c.callback = value -> ev.add(value) ? Unit.INSTANCE : null;
        new ConnectionRunnable(host).run();
        // The order follows the calls above; the null-listener onError contributed nothing.
        assertEquals(asList(1, 2, 3, 4, 5, error, "click", "started", "overlay", "payload"), ev);
    }

    @Test
    public void jsEngineLoadAcceptsEngineUnlessFailedOrDone() {
        // Status -1 and 1 must be ignored and 0 accepted; the manager starts at 5 so an accepted
        // load shows up as 0.
        for (int status : new int[]{-1, 1, 0}) {
            JsEngineManager manager = new JsEngineManager();
            manager.status = 5;
            JsEngineState state = new JsEngineState(status);
            JsEngine engine = new JsEngine();
            OverlayController o = new OverlayController();
            // onSuccess registers the load listener on the controller under "/jsLoaded", and the
            // test invokes the first one found there.
            new ListenerRegistration(null, "/jsLoaded", new JsEngineLoadListener(manager, state, engine)).onSuccess(o);
            o.listeners.get("/jsLoaded").get(0).zza(null, null);
            List<?> after = asList(manager.status, JsEngineManager.getEngineHolder(manager).get(), state.engine, manager.engineState);
            // Accepted: status 0, holder and state carry the engine, and the manager keeps the
            // state; rejected: everything stays untouched.
            assertEquals(status == 0 ? asList(0, engine, engine, state) : asList(5, null, null, null), after);
        }
    }

    // ---- error paths ----

    @Test
    public void unwrapRejectsBinderWithTwoFields() {
        // TextAd is a binder but holds two fields, text and wrapper; unwrap is expected to reject
        // it with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(new TextAd())));
    }

    @Test
    public void parcelEndMismatchAndTruncationFail() {
        Parcel shortened = authParcel(), truncated = authParcel();
        // The length int sits at offset 4, right after the header int; the true length is dataSize
        // − 8, so writing dataSize − 12 ends the object 4 bytes early.
        shortened.setDataPosition(4);
        shortened.writeInt(shortened.dataSize() - 12); // object ends inside its last field
        shortened.setDataPosition(0);
        // Dropping the last 8 bytes leaves the declared length pointing past the data.
        truncated.setDataSize(truncated.dataSize() - 8);
        for (Parcel p : asList(shortened, truncated)) {
            assertThrows(ParseException.class, () -> new AuthResultCreator().createFromParcel(p));
        }
    }
}
