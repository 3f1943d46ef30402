/*
 * Owns the location and sensor registries. The constructor fetches the system SensorManager and
 * LocationManager, builds a Dispatcher over them and a fresh SensorValuesMap, and then wires eight
 * ProviderRegistry objects. Each registry is built from a provider, a listener that writes into
 * the dispatcher's values map, and a combining object. The Callable task classes in this package
 * each register or unregister client listeners on one registry. startSensor and stopSensor wrap
 * such a task in a FutureTask and call awaitResult, which runs the task on the main thread and
 * blocks the caller until it yields a Boolean.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.MobilityServiceSensorListener;
import fenronor.pd.service.ServiceLoggingSettings;

import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.concurrent.FutureTask;

public final class LocationSensorHub
{
	public SensorValuesMap state;

	private LocationManager locationManager;
	private SensorManager sensorManager;
	private Dispatcher dispatcher;

	/**
	 * Package-private so the task classes can reach them; each is assigned once, in the
	 * constructor.
	 */
	ProviderRegistry<LocationListener> gpsLocationSource;
	ProviderRegistry<LocationListener> passiveLocationSource;
	ProviderRegistry<GpsStatus.Listener> gpsStatusSource;
	ProviderRegistry<SensorEventListener> sensorSource;
	ProviderRegistry<LocationListener> networkLocationSource;
	ProviderRegistry<SensorEventListener> barometerSource;
	ProviderRegistry<SampleSink> sensorRegistry;
	ProviderRegistry<StateListener> sensorBackend;

	private static char keyChar = '\ud758';
	private static int sequence = 1;

	private static String decode(String baseKeyText, char mask, int offset, String encoded, String keyText)
	{
		char[] input = keyText.toCharArray();
		char[] keyParts = encoded.toCharArray();
		char[] baseKey = baseKeyText.toCharArray();
		char[] mutableKey = input.clone();
		char[] mutableKey2 = baseKey.clone();

		mutableKey[0] ^= mask;
		mutableKey2[2] += (char) offset;

		char[] output = new char[keyParts.length];

		for (int i = 0; i < output.length; i++)
		{
			KeyMixer.mixKeys(mutableKey, mutableKey2, i);
			output[i] = (char) (keyParts[i] ^ mutableKey[(i + 3) % 4] ^ keyChar);
		}

		return new String(output);
	}

	/**
	 * Posts t.run() to the main thread through SerializationUtil.runOnMainThread, then blocks in
	 * t.get() until the task has produced its value.
	 */
	public final boolean awaitResult(final FutureTask<Boolean> t)
	{
		SerializationUtil.runOnMainThread(new Runnable()
		{
			@Override
			public final void run()
			{
				t.run();
			}
		});

		try
		{
			// Every failure ends in the catch, logged as an error and reported as false: an
			// exception thrown inside the task, an interrupt, or a null Boolean failing to unbox.
			return t.get();
		}
		catch (final Exception e)
		{
			FileLogger.getInstance().log(ServiceLoggingSettings.LogType.ERROR, "task on the main thread failed".intern(), e);
			return false;
		}
	}

	public LocationSensorHub(final MobilityService mobilityService)
	{
		// Both managers and state must exist before the Dispatcher is built, because it takes them
		// as arguments; the registries below read them back through dispatcher fields.
		sensorManager = (SensorManager) mobilityService.getSystemService("sensor".intern());
		locationManager = (LocationManager) mobilityService.getSystemService("location".intern());
		state = new SensorValuesMap();

		// this is passed while every registry field is still null.
		dispatcher = new Dispatcher(mobilityService, locationManager, this, sensorManager, state);

		{
			LocationListenerHolder locationListenerHolder = new LocationListenerHolder(dispatcher.valuesMap);
			// Each block follows one pattern: the same listener object goes to the provider and to
			// the registry. The third argument matches the value type the tasks register with,
			// here LongFloatValue, as for the other two LocationListener registries.
			gpsLocationSource = new ProviderRegistry<LocationListener>(new PrimaryLocationProvider(dispatcher.service, dispatcher.locationManager, locationListenerHolder), locationListenerHolder, new MinLongFloatMerger());
		}

		{
			LocationForwarder locationForwarder = new LocationForwarder(dispatcher.valuesMap);
			passiveLocationSource = new ProviderRegistry<LocationListener>(new SecondaryLocationProvider(dispatcher.service, dispatcher.locationManager, locationForwarder), locationForwarder, new MinLongFloatMerger());
		}

		{
			GpsStatusListener gpsStatusHolder = new GpsStatusListener(dispatcher.valuesMap);
			gpsStatusSource = new ProviderRegistry<GpsStatus.Listener>(new GpsLocationSource(dispatcher.service, dispatcher.locationManager, gpsStatusHolder), gpsStatusHolder, new IdentityReducer());
		}

		{
			AccelerometerListener l = new AccelerometerListener(dispatcher.valuesMap);
			sensorSource = new ProviderRegistry<SensorEventListener>(new SensorLocationSource(dispatcher.sensorManager, l), l, new ValueAggregator());
		}

		{
			FusedLocationListener fll = new FusedLocationListener(dispatcher.valuesMap);
			networkLocationSource = new ProviderRegistry<LocationListener>(new GpsLocationSensor(dispatcher.service, dispatcher.locationManager, fll), fll, new MinLongFloatMerger());
		}

		{
			BarometerListener l = new BarometerListener(dispatcher.valuesMap);
			barometerSource = new ProviderRegistry<SensorEventListener>(new PressureSensorProvider(dispatcher.sensorManager, l), l, new IdentityReducer());
		}

		{
			ScanResultForwarder l = new ScanResultForwarder(dispatcher.valuesMap);
			// Sinks registered through RegisterSensorTask carry a LongValue, paired here with
			// MinLongMerger.
			sensorRegistry = new ProviderRegistry<SampleSink>(new ActivityRecognitionSensor(dispatcher.service, l, dispatcher.valuesMap), l, new MinLongMerger());
		}

		{
			StateForwarder l = new StateForwarder(dispatcher.valuesMap);
			// Besides the values map, this provider also gets dispatcher.sensorHub; requests
			// through RequestSensorAaTask carry a TripleValue.
			sensorBackend = new ProviderRegistry<StateListener>(new TrackingSensorProvider(dispatcher.service, l, dispatcher.sensorHub, dispatcher.valuesMap), l, new UnsupportedMerger());
		}
	}

	/**
	 * rate and maxLatencyMs become the two ints of the IntPairValue that RequestSensorTask
	 * registers on sensorSource, rate first.
	 */
	public final boolean startSensor(final MobilityServiceSensorListener l, final int rate, final int maxLatencyMs)
	{
		return awaitResult(new FutureTask<Boolean>(new RequestSensorTask(this, l, rate, maxLatencyMs)));
	}

	public final boolean stopSensor(final MobilityServiceSensorListener l)
	{
		return awaitResult(new FutureTask<Boolean>(new StopSensorTask(this, l)));
	}
}
