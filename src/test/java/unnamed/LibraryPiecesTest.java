package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.util.Pair;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.webkit.WebView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.internal.overlay.zzd;
import com.google.android.gms.ads.internal.zzah;
import com.google.android.gms.ads.internal.zzw;
import com.google.android.gms.ads.internal.zzx;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTrace;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    static final String IMAGE = "com.google.android.gms.ads.internal.formats.client.INativeAdImage";
    static final String CACHE = "com.google.android.gms.ads.internal.httpcache.IHttpAssetsCacheService";

    /** A custom-rendered ad as an app would make one; it has two fields. */
    static class TextAd extends CustomRenderedAdStub {
        final List<String> calls = new ArrayList<>();
        IObjectWrapper wrapper;
        public String getText() { return "text"; }
        public String getContent() { return "content"; }
        public void setObjectWrapper(IObjectWrapper w) { wrapper = w; }
        public void recordClick() { calls.add("click"); }
        public void recordImpression() { calls.add("impression"); }
    }

    /** The service end the proxies talk to, as a BinderStub in this process. */
    static class Remote extends BinderStub {
        final List<Object> received = new ArrayList<>();
        Remote(String descriptor) { super(descriptor); }
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            received.add(code);
            reply.writeNoException();
            if (code == 1) reply.writeStrongBinder(ObjectWrapper.wrap("logo").asBinder());
            if (code == 2 && data.dataAvail() > 0) {
                received.add(data.readInt());
                received.add(data.readString());
                received.add(data.readStrongBinder());
            } else if (code == 2) ParcelHelper.writeParcelable(reply, Uri.parse("http://ads/logo.png"));
            if (code == 3) reply.writeDouble(1.5);
            return true;
        }
    }

    static Parcel call(CustomRenderedAdStub stub, int code, Parcel data) throws Exception {
        Parcel reply = Parcel.obtain();
        assertTrue(stub.transact(code, data, reply, 0));
        reply.readException();
        return reply;
    }

    static Parcel token() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.internal.customrenderedad.client.ICustomRenderedAd");
        return data;
    }

    // ---- binder pieces ----

    @Test
    public void objectWrapperUnwrapsOwnAndForeignBinders() {
        IObjectWrapper own = IObjectWrapper.Stub.asInterface(ObjectWrapper.wrap("value").asBinder());
        assertEquals("value", ObjectWrapper.unwrap(own));
        // a wrapper of another class: its single field is read
        assertEquals("value", ObjectWrapper.unwrap(com.google.android.gms.dynamic.ObjectWrapper.wrap("value")));
    }

    @Test
    public void customRenderedAdStubAnswersCodesOneToFiveAndRefusesOthers() throws Exception {
        TextAd ad = new TextAd();
        assertEquals("text", call(ad, 1, token()).readString());
        assertEquals("content", call(ad, 2, token()).readString());
        Parcel data = token();
        data.writeStrongBinder(ObjectWrapper.wrap("image").asBinder());
        call(ad, 3, data);
        assertEquals("image", ObjectWrapper.unwrap(ad.wrapper));
        call(ad, 4, token());
        call(ad, 5, token());
        assertEquals(Arrays.asList("click", "impression"), ad.calls);
        assertFalse(ad.transact(6, token(), Parcel.obtain(), 0));
    }

    @Test
    public void proxiesSendTokenAndReadReplies() throws Exception {
        NativeAdImageProxy image = new NativeAdImageProxy(new Remote(IMAGE));
        assertEquals("logo", ObjectWrapper.unwrap(image.getImageWrapper()));
        assertEquals(Uri.parse("http://ads/logo.png"), image.getUri());
        assertEquals(1.5, image.getScale(), 0);

        Remote cache = new Remote(CACHE);
        Binder callback = new Binder();
        CacheRequest request = new CacheRequest() {
            public void writeToParcel(Parcel p, int flags) { p.writeString("assets"); }
            public int describeContents() { return 0; }
        };
        new HttpAssetsCacheProxy(cache).fetchAssets(request, () -> callback);
        assertEquals(Arrays.asList(2, 1, "assets", callback), cache.received);
    }

    // ---- tagged parcels ----

    static Parcel authParcel() {
        Parcel p = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(p);
        SafeParcelWriter.writeInt(p, 1, 7);
        SafeParcelWriter.writeParcelable(p, 2, new Account("me@example.com", "com.example"), 0, false);
        SafeParcelWriter.writeString(p, 9, "unknown field", false);
        SafeParcelWriter.writeInt(p, 3, 2);
        SafeParcelWriter.writeParcelable(p, 4, GoogleSignInAccount.createDefault(), 0, false);
        SafeParcelWriter.finishObjectHeader(p, start);
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void authResultReadsTaggedFieldsInAnyOrder() {
        AuthResult result = (AuthResult) new AuthResultCreator().createFromParcel(authParcel());
        assertEquals(7, result.version);
        assertEquals(new Account("me@example.com", "com.example"), result.account);
        assertEquals(2, result.status);
        assertEquals(GoogleSignInAccount.createDefault().getAccount(), result.signInAccount.getAccount());
    }

    @Test
    public void mediaItemReadsEachFieldIntoItsPlace() {
        Parcel p = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(p);
        MediaStatus[] statuses = {new MediaStatus(), new MediaStatus(), new MediaStatus()};
        SafeParcelWriter.writeString(p, 3, "second", false);
        SafeParcelWriter.writeString(p, 2, "first", false);
        SafeParcelWriter.writeParcelable(p, 4, new TrackInfo(), 0, false);
        SafeParcelWriter.writeLong(p, 5, 5L);
        SafeParcelWriter.writeBoolean(p, 6, true);
        SafeParcelWriter.writeString(p, 7, "third", false);
        SafeParcelWriter.writeParcelable(p, 8, statuses[0], 0, false);
        SafeParcelWriter.writeLong(p, 9, 9L);
        SafeParcelWriter.writeLong(p, 11, 11L);
        SafeParcelWriter.writeParcelable(p, 12, statuses[2], 0, false);
        SafeParcelWriter.finishObjectHeader(p, start);
        p.setDataPosition(0);
        MediaItem item = (MediaItem) new MediaItemCreator().createFromParcel(p);
        assertEquals(Arrays.asList("first", "second", 5L, true, "third", 9L, 11L),
                Arrays.asList(item.firstString, item.secondString, item.firstLong, item.flag, item.thirdString, item.secondLong, item.thirdLong));
        assertNotNull(item.trackInfo);
        assertNotNull(item.firstStatus);
        assertNull(item.secondStatus);
        assertNotNull(item.thirdStatus);
    }

    // ---- services and tasks ----

    @Test
    public void serviceBindingConnectsDisconnectsAndUnbinds() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = new ComponentName("com.example", "com.example.Service");
        Binder service = new Binder();
        shadowOf(app).setComponentNameAndServiceForBindService(name, service);
        ConnectionManager manager = new ConnectionManager(app, 5000);
        ServiceSupervisor.ServiceInfo info = new ServiceSupervisor.ServiceInfo("com.example.BIND", "com.example", Context.BIND_AUTO_CREATE);
        ServiceBinding binding = new ServiceBinding(manager, info);
        ServiceBinding client = new ServiceBinding(manager, info);
        binding.addConnection(client, "tag");
        binding.bind("tag");
        assertEquals(3, binding.getState());
        assertTrue(binding.isBound());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, binding.getState());
        assertSame(service, binding.getBinder());
        assertSame(service, client.getBinder());
        binding.onServiceDisconnected(name);
        assertEquals(2, binding.getState());
        assertNull(binding.getBinder());
        assertEquals(name, binding.getComponentName());
        binding.unbind("tag");
        assertFalse(binding.isBound());
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(binding));
    }

    @Test
    public void failedBindLeavesBindingNotConnected() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareActionUnbindable("com.example.BIND");
        ServiceBinding binding = new ServiceBinding(new ConnectionManager(app, 5000),
                new ServiceSupervisor.ServiceInfo("com.example.BIND", "com.example", Context.BIND_AUTO_CREATE));
        binding.bind("tag");
        assertFalse(binding.isBound());
        assertEquals(2, binding.getState());
    }

    @Test
    public void featureTaskReadsAndRemovesRegistration() {
        ListenerKey<String> key = new ListenerKey<>();
        ApiManager.ClientConnection<String> connection = new ApiManager.ClientConnection<>("client");
        Feature[] features = {new Feature("maps", 1)};
        ApiListenerRegistration.RegisterMethod register = new ApiListenerRegistration.RegisterMethod("listener", features, true);
        connection.getRegisteredListeners().put(key, new ApiListenerRegistration(register,
                (client, source) -> source.setResult("client".equals(client))));
        TaskSource<Boolean> source = new TaskSource<>();
        FeatureTask task = new FeatureTask(key, source);
        assertSame(features, task.getFeatures(connection));
        assertTrue(task.hasFeature(connection));
        task.removeFeature(connection);
        assertEquals(Boolean.TRUE, source.result);
        assertNull(register.listener);
        assertTrue(connection.getRegisteredListeners().isEmpty());
    }

    @Test
    public void featureTaskWithoutRegistrationCompletesFalse() {
        TaskSource<Boolean> source = new TaskSource<>();
        FeatureTask task = new FeatureTask(new ListenerKey<>(), source);
        ApiManager.ClientConnection<String> connection = new ApiManager.ClientConnection<>("client");
        assertNull(task.getFeatures(connection));
        assertFalse(task.hasFeature(connection));
        task.removeFeature(connection);
        assertEquals(Boolean.FALSE, source.result);
    }

    @Test
    public void executorsNameThreadsAndShutDown() throws Exception {
        ThreadFactory factory = ExecutorUtils.namedThreadFactory("io-");
        assertEquals("io-1", factory.newThread(() -> { }).getName());
        assertEquals("io-2", factory.newThread(() -> { }).getName());
        assertEquals("AdWorker(SCION_TASK_EXECUTOR) #1", new WorkerThreadFactory(new ScionTaskExecutor()).newThread(() -> { }).getName());
        ExecutorService executor = Executors.newSingleThreadExecutor(factory);
        executor.execute(() -> {
            try { Thread.sleep(50); } catch (InterruptedException ignored) { }
        });
        new ExecutorShutdownTask("io-", executor, 2, TimeUnit.SECONDS).run();
        assertTrue(executor.isTerminated());
    }

    // ---- Kotlin pieces ----

    static List<String> split(String input, int limit, String... delimiters) {
        DelimitedMatcher matcher = new DelimitedMatcher(input, 0, limit, Arrays.asList(delimiters));
        List<String> pieces = new ArrayList<>();
        new MatchIterator(matcher).forEachRemaining(r -> pieces.add(input.substring(r.getFirst(), r.getLast() + 1)));
        return pieces;
    }

    @Test
    public void matchIteratorSplitsWithLimitAndEmptyMatches() {
        assertEquals(Arrays.asList("a", "b", "c"), split("a,b;c", 0, ",", ";"));
        assertEquals(Arrays.asList("a", "b;c"), split("a,b;c", 2, ",", ";"));
        assertEquals(Arrays.asList("", "a", "b", ""), split("ab", 0, ""));
    }

    @Test
    public void fileDirItemSortsDirectoriesFirstByEachFlag() throws Exception {
        File old = File.createTempFile("old", ".txt");
        File recent = File.createTempFile("new", ".mp4");
        old.setLastModified(1_000_000L);
        recent.setLastModified(2_000_000L);
        FileDirItem dir = new FileDirItem("/m/z", "z", true, 3, 0);
        FileDirItem a = new FileDirItem(old.getPath(), "a.txt", false, 0, 50);
        FileDirItem b = new FileDirItem(recent.getPath(), "B.mp4", false, 0, 10);
        int[][] flagsAndOrder = {{1, 1}, {1 | 0x400, 2}, {2, 1}, {4, 2}, {0, 2}};
        for (int[] f : flagsAndOrder) {
            FileDirItem.Companion.setSortFlags(f[0]);
            List<FileDirItem> list = new ArrayList<>(Arrays.asList(b, a, dir));
            Collections.sort(list);
            assertEquals("flags " + f[0], f[1] == 1 ? Arrays.asList(dir, a, b) : Arrays.asList(dir, b, a), list);
        }
        FileDirItem.Companion.setSortFlags(0);
    }

    // ---- views, animation, web ----

    @Test
    public void piecewiseInterpolatorRescalesInsideSpan() {
        PiecewiseInterpolator p = new PiecewiseInterpolator(new AccelerateInterpolator(), 0f, 0.5f, 1f);
        assertEquals(0.625f, p.getInterpolation(0.75f), 1e-6);
        p.setBreakpoints(0.2f, 0.4f);
        assertEquals(0.64f, p.getInterpolation(0.8f), 1e-6);
    }

    @Test
    public void floatPropertyWritesAndReadsTarget() {
        float[] value = {0};
        FloatTarget target = new FloatTarget() {
            public void setFloatValue(float v) { value[0] = v; }
            public float getFloatValue() { return value[0]; }
        };
        FloatProperty property = new FloatProperty("level");
        property.set(target, 0.5f);
        assertEquals(0.5f, property.get(target), 0);
    }

    @Test
    public void weakGlobalLayoutListenerForwardsThenUnregistersWhenListenerIsGone() {
        View view = new View(RuntimeEnvironment.getApplication());
        int[] layouts = {0};
        WeakGlobalLayoutListener weak = new WeakGlobalLayoutListener(view, () -> layouts[0]++);
        weak.addTo(view.getViewTreeObserver());
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(1, layouts[0]);
        weak.listenerRef.clear();
        view.getViewTreeObserver().dispatchOnGlobalLayout();
        Object listeners = ReflectionHelpers.getField(view.getViewTreeObserver(), "mOnGlobalLayoutListeners");
        assertEquals(0, (int) ReflectionHelpers.callInstanceMethod(listeners, "size"));
    }

    @Test
    public void webPiecesConfigureAndDestroy() {
        WebView web = new WebView(RuntimeEnvironment.getApplication());
        assertTrue(new Api16WebCompat().configureWebSettings(web.getContext(), web.getSettings()));
        assertFalse(web.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(web.getSettings().getAllowUniversalAccessFromFileURLs());
        new WebViewDestroyTask(new AdWebViewWrapper(web)).run();
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void forwardingFragmentKeepsHostAndViewAndStartsActivities() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ForwardingFragment fragment = new ForwardingFragment();
        fragment.onAttach(activity);
        View view = new View(activity);
        fragment.onViewCreated(view, null);
        assertSame(activity, fragment.getContextCompat());
        assertSame(view, fragment.getView());
        Intent intent = new Intent("com.example.OPEN");
        fragment.startActivityForResult(intent, 4);
        assertEquals(4, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        fragment.onDetach();
        assertTrue(fragment.isDetached());
        assertNull(fragment.getContextCompat());
    }

    @Test
    public void traceAndUserAgent() {
        TraceUtil.beginSectionIfSupported("load");
        assertTrue(ShadowTrace.getCurrentSections().contains("load"));
        TraceUtil.endSectionIfSupported();
        assertTrue(ShadowTrace.getCurrentSections().isEmpty());
        assertTrue(AndroidVersion.userAgent(RuntimeEnvironment.getApplication(), "VidPlay").matches("VidPlay/.+ \\(Linux;Android .+\\)"));
    }

    @Test
    public void responseStreamReadsBodyOrErrorBody() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestURI().getPath().getBytes();
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 404, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            for (String path : new String[]{"/ok", "/missing"}) {
                URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + path);
                try (InputStream in = new HttpResponseStream(new UrlConnectionFactory().openConnection(url))) {
                    assertEquals(path, new String(in.readAllBytes()));
                }
            }
        } finally {
            server.stop(0);
        }
    }

    // ---- ad and message forwarding ----

    @Test
    public void adListenersForwardInOrderAndSkipMissingListeners() {
        List<String> events = new ArrayList<>();
        InterstitialAdListener recorder = (InterstitialAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{InterstitialAdListener.class}, (proxy, m, args) -> events.add(m.getName()));
        InterstitialAdAdapter adapter = new InterstitialAdAdapter(new AdWrapper(), recorder);
        adapter.onAdLoaded(null);
        adapter.onLoggingImpression(null);
        adapter.onAdClicked(null);
        adapter.onInterstitialDisplayed(null);
        adapter.onInterstitialDismissed(null);
        adapter.onError(null, AdError.NO_FILL);
        assertEquals(Arrays.asList("onAdLoaded", "onLoggingImpression", "onAdClicked", "onInterstitialDisplayed",
                "onInterstitialDismissed", "onError"), events);
        new InterstitialAdAdapter(new AdWrapper(), null).onAdLoaded(null);

        zzw recorderOfClicks = new zzw();
        NativeAdController controller = new NativeAdController();
        AdClickListener click = new AdClickListener(controller, recorderOfClicks);
        click.onClick(null);
        controller.clickHandler = () -> events.add("handled after " + recorderOfClicks.clicks);
        click.onClick(null);
        assertEquals("handled after 2", events.get(events.size() - 1));

        RewardedVideoListenerHolder holder = new RewardedVideoListenerHolder();
        RewardedVideoStartListener start = new RewardedVideoStartListener(new RewardedVideoDispatcher());
        start.dispatch(holder);
        holder.listener = () -> events.add("started");
        start.dispatch(holder);

        zzd overlay = new zzd();
        OverlayListener overlayListener = new OverlayListener(overlay);
        overlayListener.accept(true);
        overlay.d = () -> events.add("overlay");
        overlayListener.accept(false);
        assertEquals(Arrays.asList("started", "overlay"), events.subList(events.size() - 2, events.size()));

        NativeAppInstallAd[] loaded = {null};
        AppInstallAdDelegate delegate = new AppInstallAdDelegate();
        new AppInstallAdForwarder(ad -> loaded[0] = ad).onAdLoaded(delegate);
        assertSame(delegate, ((AppInstallAdImpl) loaded[0]).delegate);
    }

    @Test
    public void jsEngineLoadAcceptsEngineUnlessFailedOrDone() {
        for (int status : new int[]{-1, 1, 0}) {
            JsEngineManager manager = new JsEngineManager();
            manager.status = 5;
            JsEngineState state = new JsEngineState(status);
            JsEngine engine = new JsEngine();
            // the listener is registered for the load message of an overlay
            OverlayController overlay = new OverlayController();
            new ListenerRegistration(new OverlayRegistry(), "/jsLoaded", new JsEngineLoadListener(manager, state, engine)).onSuccess(overlay);
            overlay.listeners.get("/jsLoaded").get(0).zza(null, Collections.emptyMap());
            boolean accepted = status == 0;
            assertEquals(accepted ? 0 : 5, manager.status);
            assertSame(accepted ? engine : null, JsEngineManager.getEngineHolder(manager).get());
            assertSame(accepted ? engine : null, state.engine);
            assertSame(accepted ? state : null, manager.engineState);
        }
    }

    @Test
    public void runnablesAndCallbacksHandOnTheirValues() throws Exception {
        zzx owner = new zzx();
        owner.f.zzbsu = "ready";
        new OwnerRunnable(owner).run();
        assertEquals("ready", owner.handled);

        zzah requests = new zzah();
        PendingAdRequest request = new PendingAdRequest();
        new TaskRunnable(requests, request, 3).run();
        assertSame(request, requests.request);
        assertEquals(3, requests.count);

        ConnectionHolder host = new ConnectionHolder();
        host.connection = new Connection();
        new ConnectionRunnable(host).run();
        CallbackResult result = new CallbackResult();
        Object[] seen = {null};
        host.connection.payload.value = "payload";
        host.connection.callback = value -> { seen[0] = value; return result; };
        new ConnectionRunnable(host).run();
        assertEquals("payload", seen[0]);

        ResultSink sink = new ResultSink() { };
        Pair<String, String> pair = Pair.create("a", "b");
        Object[] mapped = {null, null};
        assertSame(sink, new PairAction((objects, s) -> { mapped[0] = objects; mapped[1] = s; }, pair).apply(sink));
        assertArrayEquals(new Object[]{pair, sink}, mapped);

        List<Message> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), m -> messages.add(Message.obtain(m)));
        new BooleanMessageCallback(new ResultDispatcher(handler)).onResult(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.get(0).what);
        assertEquals(Boolean.TRUE, messages.get(0).obj);

        BackgroundLogThread log = new BackgroundLogThread(new LogDispatcher(), "sent in background");
        log.start();
        log.join();
        assertEquals("sent in background", ShadowLog.getLogsForTag("LogSender").get(0).msg);

        List<byte[]> arrays = new ArrayList<>(Arrays.asList(new byte[3], new byte[1], new byte[2]));
        Collections.sort(arrays, new ByteArrayLengthComparator());
        assertEquals(Arrays.asList(1, 2, 3), Arrays.asList(arrays.get(0).length, arrays.get(1).length, arrays.get(2).length));
    }

    // ---- error paths ----

    @Test
    public void unwrapRejectsBinderWithTwoFields() {
        IObjectWrapper foreign = IObjectWrapper.Stub.asInterface(new TextAd());
        assertThrows(IllegalArgumentException.class, () -> ObjectWrapper.unwrap(foreign));
    }

    @Test
    public void parcelEndMismatchAndTruncationFail() {
        Parcel shortened = authParcel();
        shortened.setDataPosition(4);
        int size = shortened.readInt();
        shortened.setDataPosition(4);
        shortened.writeInt(size - 4);
        shortened.setDataPosition(0);
        assertThrows(SafeParcelReader.ParseException.class, () -> new AuthResultCreator().createFromParcel(shortened));

        Parcel truncated = authParcel();
        truncated.setDataSize(truncated.dataSize() - 8);
        assertThrows(SafeParcelReader.ParseException.class, () -> new AuthResultCreator().createFromParcel(truncated));
    }
}
