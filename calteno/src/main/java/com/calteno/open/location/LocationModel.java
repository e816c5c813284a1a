/*
 * Turns a device position into city details through an Rx chain. locateWithFallback is the entry
 * point. It picks a provider with chooseProvider, gets one system location through
 * SystemLocationSource under a timeout, and resolves the coordinates remotely with queryCityInfo
 * and parseResponse into an STLocation. On failure, fallbackLocation may retry with GPS or use the
 * last known GPS location. The registered system listener is kept in locationListener, and
 * removeLocationListener unregisters and clears it on success, timeout or disposal. Each stage
 * reports progress to an optional log service.
 */
package com.calteno.open.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.location.manager.ILocationManager;
import com.calteno.open.location.util.LocationStatUtils;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;
import com.calteno.open.service.module.services.home.IEmotionKeyboardLog;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;
import com.calteno.open.uninet.api.CommonCallback;
import com.calteno.open.uninet.api.rpc.ContentType;
import com.calteno.open.uninet.api.rpc.Method;
import com.calteno.open.uninet.api.rpc.RpcRequest;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import mtopsdk.mtop.util.ReflectUtil;

import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

import unnamed.CollectionUtils3;
import unnamed.LogUtil;
import unnamed.NetworkStatus;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RpcObservable;
import unnamed.RxSchedulers;
import unnamed.SingleUpdateListener;
import unnamed.STLocation;
import unnamed.StringUtils5;
import unnamed.ThreadManager;

public class LocationModel {
	private static transient IpChange $ipChange;
    /**
     * Used only for the fine-location permission checks in chooseProvider and fallbackLocation.
     */
    public Context context;
    /**
     * The listener currently registered with the system, stored through setLocationListener. It is
     * null when none is registered, which lets removeLocationListener return early.
     */
    @Nullable
    public LocationListener locationListener;

    public LocationModel(Context context) {
        this.context = context;
    }

    /**
     * Returns provider only if it appears in the list of enabled providers. A throwable while
     * listing is swallowed and gives null, the same as a disabled or unknown provider.
     */
    @Nullable
    public static String getEnabledProvider(@NonNull ILocationManager locationManager, String provider) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2146")) {
            return (String)change.ipc$dispatch("2146", new Object[]{locationManager, provider});
        }
        try {
            List<String> providers = locationManager.getProviders(true);
            if (providers.contains(provider)) {
                return provider;
            }
        } catch (Throwable throwable) {
        }
        return null;
    }

    /**
     * Runs for every error of the location request. Only a TimeoutException unregisters the
     * listener here, because no location arrived for the listener to stop itself.
     */
    private void onLocationError(IEmotionKeyboardLog iEmotionKeyboardLog, String str, ILocationManager iLocationManager, Throwable th) throws Throwable {
    	IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "2448")) {
			change.ipc$dispatch("2448", new Object[]{this, iEmotionKeyboardLog, str, iLocationManager, th});
			return;
		}
        if (iEmotionKeyboardLog != null) {
            iEmotionKeyboardLog.getSystemLocationResult(StringUtils5.concat("获取经纬度异常", th == null ? "throwable = null" : th.toString()));
        }
        if (th instanceof TimeoutException) {
            LogUtil.warn("Model", "request location timeout, provider:" + str);
            removeLocationListener(iLocationManager);
        }
    }

    /**
     * The STLocation gets the queried coordinates, not values from the response, so longitude d
     * and latitude d2 always match the request.
     */
    private STLocation handleRegeoResponse(IEmotionKeyboardLog iEmotionKeyboardLog, double d, double d2, CommonCallback.Response response) throws Throwable {
    	IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "2630")) {
			return (STLocation)change.ipc$dispatch("2630", new Object[]{this, iEmotionKeyboardLog, d, d2, response});
		}
        if (iEmotionKeyboardLog != null) {
            iEmotionKeyboardLog.getCityInfoResult(StringUtils5.concat("获取城市信息结束，response = ", response == null ? "response = null" : response.getData()));
        }
        STLocation cityInfo = parseResponse(response);
        cityInfo.longitude = d;
        cityInfo.latitude = d2;
        LogUtil.debug("Model", cityInfo.toString());
        return cityInfo;
    }

    /**
     * Same lookup as the fresh-location path. fallbackLocation uses this one for the last known
     * GPS location.
     */
    private ObservableSource lookupCity(Location location) throws Throwable {
    	IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "2844")) {
			return (ObservableSource)change.ipc$dispatch("2844", new Object[]{this, location});
		}
        return queryCityInfo(location.getLongitude(), location.getLatitude());
    }

    /**
     * Used by locateWithFallback to resolve a freshly received location.
     */
    private ObservableSource lookupCityAfterFix(Location location) throws Throwable {
    	IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "2919")) {
			return (ObservableSource)change.ipc$dispatch("2919", new Object[]{this, location});
		}
        return queryCityInfo(location.getLongitude(), location.getLatitude());
    }

    /**
     * Chooses the recovery for any error in the chain built by locateWithFallback. Here str is the
     * provider that was used, i the mode and i2 the timeout in seconds.
     */
    private ObservableSource fallbackLocation(String str, ILocationManager iLocationManager, int i, int i2, Throwable th) throws Throwable {
    	IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "3066")) {
			return (ObservableSource)change.ipc$dispatch("3066", new Object[]{this, str, iLocationManager, Integer.valueOf(i), Integer.valueOf(i2), th});
		}
        IEmotionKeyboardLog iEmotionKeyboardLog = ServiceManager.INSTANCE.getService(IEmotionKeyboardLog.class);
        // These errors come from the city lookup, not from locating, so getting another location
        // would not help and they pass straight through.
        if ((th instanceof TransformLocationException) || (th instanceof RpcFailedException)) {
            return Observable.error(th);
        }
        if (!"gps".equalsIgnoreCase(str)) {
            // Example: mode 2 picked network and it failed or timed out. With fine permission, the
            // whole chain reruns in mode 0 (GPS only) with the same timeout. A mode 0 failure
            // lands in the GPS branch below, not here, so this retry happens at most once.
            if (i == 2 && "network".equalsIgnoreCase(str)) {
                if (EasyPermissions.hasPermissions(this.context, "android.permission.ACCESS_FINE_LOCATION")) {
                    return locateWithFallback(iLocationManager, 0, i2);
                }
            }
            return Observable.error(th);
        }
        // For GPS, the cached last location is used instead of failing. A throwable while reading
        // it counts as having no location.
        Location lastKnownLocation = null;
        try {
            lastKnownLocation = iLocationManager.getLastKnownLocation("gps");
        } catch (Throwable ignored) {
        }
        if (lastKnownLocation != null) {
            LogUtil.debug("Model", "retry with getLastKnownLocation success");
            if (iEmotionKeyboardLog != null) {
                iEmotionKeyboardLog.getSystemLocationResult("获取last know定位成功");
            }
            return Observable.just(lastKnownLocation).flatMap(location -> lookupCity(location));
        }
        if (iEmotionKeyboardLog != null) {
            iEmotionKeyboardLog.getSystemLocationResult("获取last know定位失败");
        }
        LogUtil.warn("Model", "retry with getLastKnownLocation failed");
        return Observable.error(th);
    }

    /**
     * Requires a JSON status of "1". Any other status, or a missing one (the default is "0"),
     * throws TransformLocationException with the info text. The address parts are read from
     * regeocode.addressComponent.
     */
    @NonNull
    public final STLocation parseResponse(CommonCallback.Response response) throws Exception {
    	IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1798")) {
			return (STLocation)change.ipc$dispatch("1798", new Object[]{this, response});
		}
        String data = response.getData();
        LogUtil.debug("Model", "transform location succ : " + data);
        JSONObject json = new JSONObject(data);
        if (!"1".equals(json.optString("status", "0"))) {
            throw new TransformLocationException(json.optString("info", "Unknow error."));
        }
        JSONObject addressComponent = json.optJSONObject("regeocode").optJSONObject("addressComponent");
        STLocation result = new STLocation();
        // Codes containing any non-digit character become empty strings.
        result.adCode = digitsOrEmpty(addressComponent.optString("adcode"));
        result.cityCode = digitsOrEmpty(addressComponent.optString("citycode"));
        result.province = addressComponent.optString("province");
        Object city = addressComponent.opt("city");
        // Only a JSON string is taken. Any other type, such as an array, leaves city unset.
        if (city instanceof String) {
            result.city = (String)city;
        }
        result.district = addressComponent.optString("district");
        result.township = addressComponent.optString("township");
        result.formattedAddress = json.optJSONObject("regeocode").optString("formatted_address");
        result.lbsAddress = json.optString("lbsAddress");
        result.lbsAddressSign = json.optString("lbsAddressSign");
        return result;
    }

    /**
     * Builds a cold Observable for one system location from provider str. The start log entry is
     * written now, but nothing is requested until subscription. If i seconds pass without a value,
     * a TimeoutException is emitted.
     */
    @Nullable
    public Observable<Location> requestLocation(@NonNull final ILocationManager locationManager, @Nullable final String str, int i) {
    	IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1869")) {
			return (Observable)change.ipc$dispatch("1869", new Object[]{this, locationManager, str, Integer.valueOf(i)});
		}
        final IEmotionKeyboardLog iEmotionKeyboardLog = ServiceManager.INSTANCE.getService(IEmotionKeyboardLog.class);
        if (iEmotionKeyboardLog != null) {
            iEmotionKeyboardLog.startGetSystemLocation(StringUtils5.concat("开始获取经纬度,currentMills = ", String.valueOf(System.currentTimeMillis())));
        }
        // subscribeOn moves the subscribe call to a new thread. doOnError comes after timeout, so
        // it also sees the timeout error and can unregister the listener.
        return Observable.create(new SystemLocationSource(LocationModel.this, str, locationManager, iEmotionKeyboardLog)).timeout((long)i, TimeUnit.SECONDS).subscribeOn(RxSchedulers.getNewThread())
                .doOnError(th -> onLocationError(iEmotionKeyboardLog, str, locationManager, th));
    }

    @SuppressLint("DefaultLocale")
    public Observable<STLocation> queryCityInfo(final double d, final double d2) {
    	IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1954")) {
			return (Observable)change.ipc$dispatch("1954", new Object[]{this, d, d2});
		}
        final IEmotionKeyboardLog iEmotionKeyboardLog = ServiceManager.INSTANCE.getService(IEmotionKeyboardLog.class);
        if (iEmotionKeyboardLog != null) {
            iEmotionKeyboardLog.startGetCityInfo(StringUtils5.concat("开始获取城市信息，longitude = ", String.valueOf(d), " latitude = ", String.valueOf(d2)));
        }
        HashMap map = new HashMap();
        // Longitude comes first, and both values use six decimals. Locale.US keeps a dot as the
        // separator on devices whose locale uses a comma. Example: 116.4 and 39.9 give
        // "116.400000,39.900000".
        map.put("location", String.format(Locale.US, "%.6f,%.6f", Double.valueOf(d), Double.valueOf(d2)));
        // The 10 second timeout comes after the map step, so it covers both the remote call and
        // the parsing.
        return new RpcObservable(RpcRequest.newBuilder().setVersion("1.0").setMethod(Method.POST).setContentType(ContentType.JSON).setData(ReflectUtil.convertMapToDataStr(map)).setApiName("emas.account.center.amap.regeo").build()).subscribeOn(RxSchedulers.getNewThread())
                .map(response -> handleRegeoResponse(iEmotionKeyboardLog, d, d2, response)).timeout(10L, TimeUnit.SECONDS);
    }

    /**
     * Returns str unchanged when every character is a digit, otherwise an empty string. For
     * example, "110105" stays as is and "11a" becomes empty. An empty input is returned as is.
     */
    public final String digitsOrEmpty(@NonNull String str) {
    	IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "1996")) {
			return (String)change.ipc$dispatch("1996", new Object[]{this, str});
		}
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return "";
            }
        }
        return str;
    }

    /**
     * The mode i picks the provider. Mode 0 is GPS only. Mode 1 is network only, and only while
     * connected. Mode 2 prefers network when connected, then GPS if fine permission is granted,
     * then the first enabled provider. Any other mode gives null, as does a wanted provider that
     * is not enabled.
     */
    @Nullable
    public final String chooseProvider(@NonNull ILocationManager iLocationManager, int i) {
    	IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "2299")) {
			return (String)change.ipc$dispatch("2299", new Object[]{this, iLocationManager, Integer.valueOf(i)});
		}
        String gpsOrAnyEnabledProvider = null;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    if (NetworkStatus.isNetworkConnected()) {
                        gpsOrAnyEnabledProvider = getEnabledProvider(iLocationManager, "network");
                    } else if (EasyPermissions.hasPermissions(this.context, "android.permission.ACCESS_FINE_LOCATION")) {
                        gpsOrAnyEnabledProvider = getEnabledProvider(iLocationManager, "gps");
                    }
                    // Reached only in mode 2. If the enabled list is empty, null is returned.
                    if (gpsOrAnyEnabledProvider == null) {
                        List<String> providers = iLocationManager.getProviders(true);
                        if (!CollectionUtils3.isCollectionEmpty(providers)) {
                            return providers.get(0);
                        }
                    }
                }
            } else if (NetworkStatus.isNetworkConnected()) {
                return getEnabledProvider(iLocationManager, "network");
            }
        } else {
            return getEnabledProvider(iLocationManager, "gps");
        }
        return gpsOrAnyEnabledProvider;
    }

    /**
     * Clearing the field makes later calls do nothing. This lets the success path, the timeout
     * hook and the Rx cancellable all call this without removing the listener twice.
     */
    public final void removeLocationListener(@NonNull ILocationManager iLocationManager) {
    	IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "3330")) {
			change.ipc$dispatch("3330", new Object[]{this, iLocationManager});
			return;
		}
        if (iLocationManager == null || this.locationListener == null) {
            return;
        }
        iLocationManager.removeUpdates(this.locationListener);
        this.locationListener = null;
    }

    /**
     * mode means the same as in chooseProvider, and timeout is in seconds.
     */
    public Observable<STLocation> locateWithFallback(@NonNull ILocationManager locationManager, int mode, int timeout) {
    	IpChange change = $ipChange;
		if (AndroidInstantRuntime.support(change, "3376")) {
			return (Observable)change.ipc$dispatch("3376", new Object[]{this, locationManager, Integer.valueOf(mode), Integer.valueOf(timeout)});
		}
        // The dev config service, if present, is told before any provider is chosen.
        IDevConfigService service = ServiceManager.INSTANCE.getService(IDevConfigService.class);
        if (service != null)
            service.beforeStartLocation();

        String provider = chooseProvider(locationManager, mode);
        // With no provider this fails at once, before the fallback is attached, so
        // fallbackLocation never sees this error.
        if (TextUtils.isEmpty(provider)) {
            LocationStatUtils.reportNoProvider(locationManager);
            return Observable.error(new Exception("location provider is empty"));
        }
        // A zero or negative timeout becomes 6 seconds. The same t is passed on to any retry.
        final int t = timeout <= 0 ? 6 : timeout;

        return requestLocation(locationManager, provider, t)
                .flatMap(location -> (ObservableSource<STLocation>) lookupCityAfterFix(location))
                .onErrorResumeNext(throwable -> (ObservableSource<STLocation>) fallbackLocation(provider, locationManager, mode, t, throwable));
    }

    /**
     * Emits at most one system Location for the given provider and then completes. It keeps the
     * model so the listener can be stored and removed there.
     */
    public static class SystemLocationSource implements ObservableOnSubscribe<Location> {
    	private static transient IpChange $ipChange;
        public final LocationModel locationModel;
        public final ILocationManager locationManager;
        public final String provider;
        public final IEmotionKeyboardLog log;

        public SystemLocationSource(LocationModel locationModel, String provider, ILocationManager locationManager, IEmotionKeyboardLog log) {
            this.locationModel = locationModel;
            this.provider = provider;
            this.locationManager = locationManager;
            this.log = log;
        }

        @Override
        @SuppressLint("MissingPermission")
        public void subscribe(@NonNull ObservableEmitter<Location> observableEmitter) {
        	IpChange change = $ipChange;
    		if (AndroidInstantRuntime.support(change, "1610")) {
    			change.ipc$dispatch("1610", new Object[]{this, observableEmitter});
    			return;
    		}
            // An empty provider fails at once and registers nothing.
            if (TextUtils.isEmpty(this.provider)) {
                observableEmitter.onError(new Throwable("provider is empty or locationManager is null"));
            } else {
                LogUtil.debug("Model", "start request location from system, provider: " + this.provider);
                // The registration is handed to ThreadManager instead of running on the
                // subscribing thread.
                ThreadManager.postTo(2, new LocationUpdateTask(this, observableEmitter));
            }
        }

        public static class LocationUpdateTask implements Runnable {
        	private static transient IpChange $ipChange;
            public final ObservableEmitter emitter;
            public final SystemLocationSource source;

            public LocationUpdateTask(SystemLocationSource source, ObservableEmitter emitter) {
                this.source = source;
                this.emitter = emitter;
            }

            @Override
            public void run() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1573")) {
                    change.ipc$dispatch("1573", new Object[]{this});
                    return;
                }
                SystemLocationSource systemLocationSource = this.source;
                ILocationManager iLocationManager = systemLocationSource.locationManager;
                // Updates are requested every 6000 ms or 10 m of movement, but the listener stops
                // them after the first location. The listener is stored in the model as it is
                // registered, so removeLocationListener can find it later.
                iLocationManager.requestLocationUpdates(systemLocationSource.provider, 6000L, 10.0f, LocationModel.setLocationListener(systemLocationSource.locationModel, new LocationUpdateListener(this, iLocationManager)));
                // Disposing the stream, including through the timeout, unregisters the listener.
                this.emitter.setCancellable(() -> LocationModel.stopLocationUpdates(systemLocationSource.locationModel, iLocationManager));
            }

            /**
             * Turns the first location callback into the single emission of the task's emitter.
             */
            public static class LocationUpdateListener extends SingleUpdateListener {
            	private static transient IpChange $ipChange;
                public final LocationUpdateTask task;

                public LocationUpdateListener(LocationUpdateTask locationUpdateTask, ILocationManager iLocationManager) {
                	super(iLocationManager);
                	this.task = locationUpdateTask;
                }

                @Override
                public void onLocationChanged(Location location) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1448")) {
                        change.ipc$dispatch("1448", new Object[]{this, location});
                        return;
                    }
                    if (this.task.source.log != null) {
                        this.task.source.log.getSystemLocationResult(
                                StringUtils5.concat("获取经纬度成功, location : ",
                                        location == null ? "location = null" : location.toString(),
                                        "currentMills = ", String.valueOf(System.currentTimeMillis())));
                    }
                    LogUtil.info("Model", "accept location from " + this.task.source.provider + ", lat:" + location.getLatitude() + ", lon:" + location.getLongitude());
                    SystemLocationSource systemLocationSource = this.task.source;
                    // Updates are stopped before emitting, so a later callback cannot push a
                    // second value.
                    LocationModel.stopLocationUpdates(systemLocationSource.locationModel, systemLocationSource.locationManager);
                    super.onLocationChanged(location);
                    // Calling onNext and then onComplete makes the stream a single location, which
                    // the flatMap in locateWithFallback resolves once.
                    this.task.emitter.onNext(location);
                    this.task.emitter.onComplete();
                }
            }
        }
    }

    /**
     * Thrown by parseResponse for a non-success status. fallbackLocation passes it through without
     * retrying.
     */
    public static class TransformLocationException extends Exception {
        public TransformLocationException(Throwable cause) {
            super(cause);
        }

        public TransformLocationException(String message) {
            super(message);
        }
    }

    /**
     * Static bridge that the nested classes use to unregister the model's listener.
     */
    public static void stopLocationUpdates(LocationModel locationModel, ILocationManager locationManager) {

    	locationModel.removeLocationListener(locationManager);
    }

    /**
     * Stores the listener in the model and returns it, so registering and bookkeeping happen in
     * one expression.
     */
    public static LocationListener setLocationListener(LocationModel locationModel, LocationListener listener) {
    	locationModel.locationListener = listener;
        return listener;
    }
}
