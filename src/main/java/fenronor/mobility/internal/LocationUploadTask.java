/*
 * Sends one location to a server in the background. doInBackground puts the latitude, longitude,
 * the session profile's priority and the endpoint's packageName into the endpoint URL's query,
 * then fetches it through HttpHelper with a timeout argument of 90000. onPostExecute passes the
 * response text, together with the original Location and ModeSession, to the ResultCallback.
 */
package fenronor.mobility.internal;

import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;

final class LocationUploadTask extends AsyncTask
{
	private ServerEndpoint request;
	private Location location;
	private ModeSession config;
	private ResultCallback callback;

	@Override
	protected final Object doInBackground(final Object[] params)
	{
		final ServerEndpoint r = request;
		final Location l = location;
		final double lat = l.getLatitude();
		final double lon = l.getLongitude();
		// The priority is sent as the rad parameter in double form, so a priority of 2 goes out as
		// "2.0".
		final double prio = config.profile.priority;

		final Uri.Builder builder =
				Uri.parse(r.url).buildUpon()
						.appendQueryParameter("lat".intern(), String.valueOf(lat))
						.appendQueryParameter("long".intern(), String.valueOf(lon))
						.appendQueryParameter("rad".intern(), String.valueOf(prio))
						.appendQueryParameter("ver".intern(), r.packageName);

		final Uri uri = builder.build();
		String url = uri.toString();

		return HttpHelper.httpGet(url, 90000);
	}

	@Override
	protected final void onPostExecute(final Object o)
	{
		final String result = (String) o;
		super.onPostExecute(result);
		callback.onResult(result, location, config);
	}

	public interface ResultCallback
	{
		void onResult(final String r, final Location l, final ModeSession c);
	}

	public LocationUploadTask(String serverEndpoint, Location l, ModeSession modeSession, ResultCallback resultCallback)
	{
		location = l;
		config = modeSession;
		callback = resultCallback;
		// Built in the constructor, so a null modeSession or profile fails here and not on the
		// background thread.
		request = new ServerEndpoint(serverEndpoint, modeSession.profile.url);
	}
}
