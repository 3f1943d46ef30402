/*
 * Turns a stream of accelerometer samples into activity signals. processSample needs reset to have
 * run first. It removes gravity from each sample's magnitude, tracks a running mean, and sorts
 * each rise-and-fall swing around that mean into large, medium or small sliding ring buffers.
 * Sustained large swings raise a high-activity flag and can record a detection in ServiceRegistry,
 * while frequent medium swings queue an analytics report. Sixteen-sample axis histories feed the
 * shake and tilt checks, and the tick methods count down flags set here; the shake and tilt state
 * is static, so every instance shares it.
 */
package fenronor.mobility.internal;

import fenronor.pd.service.MobilityService;
import fenronor.pd.service.ServiceLoggingSettings;
import fenronor.pd.service.analytics.FenronorServiceAnalyticsParams;

import android.media.AudioManager;
import android.media.ToneGenerator;

import java.util.Arrays;

public final class AccelerationMonitor {

	// set when the axis histories swing strongly back and forth
	private static boolean shakeDetected;
	/**
	 * Table that decryptString slices by offset and length; each call site passes its own key,
	 * length and offset into it.
	 */
	private static char[] encryptedChars = {'\ud864', '\ub9dd', '\u1b70', '\ufc91', '\u5e25', '\u3047', '\u91f5', '\u7379', '\ud489', '\ub63f', '\u0844', '\ue9e2', '\u4b2c', '\u2c95', '\u8e31', '\u6059', '\uc1e1', '\ua301', '\u04b1', '\ue684', '\u785d', '\ud9f7', '\ubb03', '\u1cad', '\ufece', '\u5072', '\u31f2', '\u9313', '\u74bf', '\u006c', '\u61fa', '\uc344', '\u24b6', '\u8609', '\ue827', '\u49d2', '\uab58', '\u0cb9', '\u6e18', '\ud07d', '\u3189', '\u9337', '\uf4aa', '\u5609', '\ub861', '\u19d1', '\u7b22', '\udc88', '\u3ee4', '\ua078', '\u0197', '\u633d', '\uc49b', '\u26ed', '\u8851', '\ue99e', '\u4b6b', '\uacc4', '\u0eaf', '\u7059', '\ud1ff', '\u3340', '\u948c', '\uf6f7', '\u585d', '\ub9a7', '\u1b0e', '\u7d6c', '\udefa', '\u4018', '\ua1b7', '\u030b', '\u657d', '\uc6c1', '\u285c', '\u89ae', '\ueb10', '\u4d74', '\u9293', '\uf309', '\u51aa', '\ub642', '\u14b7', '\u7a9d', '\udb3a', '\u39b2', '\u9e4a', '\ufcfe', '\u429c', '\ua326', '\u01c6', '\u6604', '\uc4ee', '\u2a80', '\u0061', '\u61f8', '\uc355', '\u24b4', '\u8600', '\ue862', '\u49d0', '\uab52', '\u0cb5', '\u6e16', '\ud07a', '\u31cc', '\u9336', '\uf4ff', '\u561e', '\ub874', '\u19c4', '\u7b2a', '\u8224', '\udd1f', '\u007a', '\u509f', '\u3108', '\u93a3', '\u744d', '\ud6f7', '\ub881', '\u1925', '\ufbab', '\u5c4f', '\ube0d', '\udf89', '\u7d3c', '\u9ac6', '\u385c', '\u5609', '\uf7ab', '\u153e', '\ub2d0', '\ud063', '\u6b47', '\u0ac9', '\ua860', '\u4f8d', '\ued1f', '\u8359', '\u22e7', '\ue8d9', '\u8957', '\u2bfe', '\ucc13', '\u6eb6', '\u00fd', '\ua17e', '\u43f9', '\u45cd', '\u244d', '\u86f8', '\u613e', '\uc3ae', '\uadd6', '\u0c66', '\ueefb', '\u492b', '\u2bb5', '\u95cc', '\u7461', '\ud694', '\ue03c', '\u81a0', '\u230b', '\uc4f1', '\u664d', '\u082f', '\ua9ba', '\u4b1b', '\uecf9', '\u8d4f', '\uecc5', '\u4e7f', '\ua98e', '\u0b34', '\u006d', '\u61f2', '\uc358', '\u24b8', '\u8601', '\ue872', '\u49cf'};
	/**
	 * Mixed into every decoded character as i times this value, so each position in a slice is
	 * masked differently.
	 */
	private static long stringKey = -4194960584328060517L;
	// consecutive samples with a strongly tilted x or y axis, capped at 10
	private static int tiltCount = 0;

	/**
	 * Last 16 y values, newest at index 0, filled by the shift loop at the end of processSample;
	 * xHistory and zHistory use the same layout.
	 */
	private double[] yHistory;
	public FenronorServiceAnalyticsParams analyticsParam;
	/**
	 * Set to 1 when frequent medium peaks are seen and lowered by tickReportPending;
	 * reportIfPending sends analyticsParam only while this is above zero.
	 */
	public int reportPending;
	public int smallPeakCount;
	/**
	 * Becomes 1 once the large-peak sum reaches 60 and is lowered only by tickHighActivity; its
	 * changes against previousHighActivity drive ServiceRegistry.
	 */
	public int highActivity;
	/**
	 * 1 while magnitude climbs toward a peak, -1 while it falls toward a valley.
	 */
	private int direction;
	/**
	 * Set to 5 by reset; it sizes the ring buffers (75 and 100 samples) and the smoothing factor
	 * of the mean.
	 */
	private int windowScale;
	private double peakMax;
	private double mean;
	private int largePeakIndex;
	private double valleyMin;
	private int previousHighActivity;
	private int strongCountdown;
	private int jumpCountdown;
	private int mediumPeakIndex;
	private int largePeakCount;
	private int smallPeakIndex;
	/**
	 * Sum of the amplitudes held in largePeaks, kept in step as slots are cleared and filled.
	 */
	private double largePeakSum;
	private int mediumPeakCount;
	private int[] smallPeaks;
	private int[] mediumPeaks;
	private double[] xHistory;
	private double[] largePeaks;
	private double previousMagnitude;
	private double[] zHistory;
	// -1 until decided, 1 when detection by sustained large peaks is active
	private int autoDetectState = -1;
	/**
	 * Time the large-peak sum first went above 60 in the current run, or 0 while it is not above
	 * 60.
	 */
	private long highSumSince = 0L;
	public long shakeTime = 0L;

	public final void processSample(MobilityService service, float x, float y, float z) {
		double ax = x;
		double ay = y;
		double az = z;
		// With windowScale 5, alpha is 1/25 = 0.04 and decay 0.96, so the mean follows roughly the
		// last 25 samples.
		double alpha = 1.0 / (this.windowScale * 5);
		double decay = 1.0 - alpha;
		// Subtracting 9.8 removes gravity, so a device at rest reading (0, 0, 9.8) gives a
		// magnitude of 0.
		double magnitude = Math.sqrt(ax * ax + ay * ay + az * az) - 9.8;

		// Decided only on the first sample after construction; reset does not clear it.
		if (this.autoDetectState < 0) {
			if (MobilityService.isEnabled() && !ServiceRegistry.getInstance().detected
					&& MobilityService.getMode().equalsIgnoreCase(StringConstants.ACTIVE_MODE)) {
				this.autoDetectState = 1;
			} else {
				this.autoDetectState = 0;
			}
		}

		if (magnitude - this.previousMagnitude > 1.5) {
			this.jumpCountdown = 10;
		}

		this.previousMagnitude = magnitude;
		this.mean = this.mean * decay + alpha * magnitude;
		if (magnitude > 3.0) {
			this.strongCountdown = 5;
		}

		// drop the oldest entries of the ring buffers
		this.largePeakSum -= this.largePeaks[this.largePeakIndex];
		// Only a slot that recorded a large peak holds a positive amplitude, so only then is the
		// count lowered.
		if (this.largePeaks[this.largePeakIndex] > 0.0) {
			this.largePeakCount--;
		}

		this.largePeaks[this.largePeakIndex] = 0.0;
		this.mediumPeakCount -= this.mediumPeaks[this.mediumPeakIndex];
		this.mediumPeaks[this.mediumPeakIndex] = 0;
		if (this.mediumPeakCount < 0) {
			this.mediumPeakCount = 0;
		}

		this.smallPeakCount -= this.smallPeaks[this.smallPeakIndex];
		this.smallPeaks[this.smallPeakIndex] = 0;
		if (this.smallPeakCount < 0) {
			this.smallPeakCount = 0;
		}

		// Peaks are found as crossings of the running mean: on the way up peakMax tracks the
		// highest value, and once magnitude falls below the mean the swing from the previous
		// valley is classified.
		if (this.direction == 1) {
			if (magnitude > this.peakMax) {
				this.peakMax = magnitude;
			}

			if (magnitude < this.mean) {
				if (Math.abs(this.peakMax - this.valleyMin) > 3.0) {
					// Only swings above 3 reach here, so the clamp in effect caps an amplitude at
					// 6; e.g. peakMax 4.5 and valleyMin -0.5 give a swing of 5, stored as 5 and
					// also counted as a small peak.
					double amplitude = Math.min(Math.max(Math.abs(this.peakMax - this.valleyMin), 1.0), 6.0);
					this.largePeaks[this.largePeakIndex] = amplitude;
					this.largePeakSum = amplitude + this.largePeakSum;
					this.largePeakCount++;
				} else if (Math.abs(this.peakMax - this.valleyMin) > 0.4) {
					this.mediumPeaks[this.mediumPeakIndex] = 1;
					this.mediumPeakCount++;
				}

				if (Math.abs(this.peakMax - this.valleyMin) > 0.2) {
					this.smallPeaks[this.smallPeakIndex] = 1;
					this.smallPeakCount++;
				}

				this.direction = -1;
				// The valley restarts at the crossing value and is lowered while magnitude keeps
				// falling.
				this.valleyMin = magnitude;
			}
		} else if (this.direction == -1) {
			if (magnitude < this.valleyMin) {
				this.valleyMin = magnitude;
			}

			if (magnitude > this.mean) {
				this.direction = 1;
				this.peakMax = magnitude;
			}
		}

		// Each index moves one slot per sample, so with windowScale 5 the large window spans 75
		// samples and the others 100; a slot is cleared again when its index wraps round to it.
		this.largePeakIndex++;
		this.mediumPeakIndex++;
		this.smallPeakIndex++;
		if (this.largePeakIndex >= this.windowScale * 15) {
			this.largePeakIndex = 0;
		}

		if (this.mediumPeakIndex >= this.windowScale * 20) {
			this.mediumPeakIndex = 0;
		}

		if (this.smallPeakIndex >= this.windowScale * 20) {
			this.smallPeakIndex = 0;
		}

		// Each large amplitude is at most 6, so a sum of 60 needs at least 10 large peaks within
		// the 75-sample window.
		if (this.largePeakSum >= 60.0) {
			this.highActivity = 1;
		}

		// The sum must stay strictly above 60 for over 20 seconds: the first sample above 60
		// starts the timer, and any sample at or below 60 resets it.
		if (this.autoDetectState == 1) {
			if (!(this.largePeakSum > 60.0)) {
				this.highSumSince = 0L;
			} else if (this.highSumSince != 0L) {
				// large peaks sustained for more than 20 seconds
				if (System.currentTimeMillis() - this.highSumSince > 20000L) {
					ServiceRegistry registry = ServiceRegistry.getInstance();
					registry.detectionTime = System.currentTimeMillis();
					registry.detected = true;
					MobilityService.onStateChanged();
					// Setting 0 makes this timer fire at most once per instance.
					this.autoDetectState = 0;
					FileLogger.getInstance().log(ServiceLoggingSettings.LogType.EVENT, decryptString('\ud825', 29, 0).intern(),
							decryptString('\0', 49, 29).intern());
				}
			} else {
				this.highSumSince = System.currentTimeMillis();
			}
		}

		// Acts only on transitions, because previousHighActivity is updated at the end of each
		// call: the registry is told once when the flag turns on and once when tickHighActivity
		// brings it back to 0.
		if (this.highActivity != this.previousHighActivity) {
			if (this.highActivity == 1) {
				if (MobilityService.getDebugLevel() == 1 && !MobilityService.isNotificationMuted()) {
					if (MobilityService.isSoundEnabled()) {
						new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME).startTone(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD, 200);
					}

					MobilityService.notifyEvent(service, 15);
				}
			}

			ServiceRegistry registry = ServiceRegistry.getInstance();
			boolean active;
			if (this.highActivity == 1) {
				active = true;
			} else {
				active = false;
			}

			registry.setHighActivity(active);
			// On a rising edge in active mode the detection is recorded at once, without the 20
			// second wait.
			if (this.highActivity == 1 && MobilityService.isEnabled()
					&& MobilityService.getMode().equalsIgnoreCase(StringConstants.ACTIVE_MODE)) {
				ServiceRegistry current = ServiceRegistry.getInstance();
				current.detectionTime = System.currentTimeMillis();
				current.detected = true;
				MobilityService.onStateChanged();
				FileLogger.getInstance().log(ServiceLoggingSettings.LogType.EVENT, decryptString('\ud825', 29, 0).intern(),
						decryptString('\u92fb', 16, 78).intern());
			}
		}

		boolean extendedMode = MobilityService.isExtendedMode();
		// FREQUENT_PEAKS is sent directly on every sample while 15 or more medium peaks are in the
		// window, separately from the pending report below.
		if (this.mediumPeakCount >= 15.0) {
			AnalyticsReporter.report(FenronorServiceAnalyticsParams.FREQUENT_PEAKS);
		}

		// Outside extended mode 30 medium peaks are needed; in extended mode 15 are enough unless
		// suppressed, and when suppressed 30 give PEAKS_HIGH instead.
		if (!extendedMode) {
			if (this.mediumPeakCount >= 30) {
				this.reportPending = 1;
				this.analyticsParam = FenronorServiceAnalyticsParams.PEAKS_DETECTED;
			}
		} else if (this.mediumPeakCount >= 15.0 && !MobilityService.isSuppressed()) {
			this.reportPending = 1;
			this.analyticsParam = FenronorServiceAnalyticsParams.PEAKS_MODERATE;
		} else if (this.mediumPeakCount >= 30) {
			this.reportPending = 1;
			this.analyticsParam = FenronorServiceAnalyticsParams.PEAKS_HIGH;
		}

		// Runs before the histories are shifted, so it sees the previous 16 samples; each axis
		// gives at most 8, so exceeding 15 needs strong swings on at least two axes.
		if (countSwings(this.xHistory) + countSwings(this.yHistory) + countSwings(this.zHistory) > 15) {
			if (!shakeDetected) {
				if (MobilityService.getDebugLevel() == 1 && !MobilityService.isNotificationMuted()) {
					MobilityService.notifyEvent(service, 16);
				}
			}

			// Set again on every qualifying sample, which refreshes shakeTime; only reset or
			// clearShakeDetected clears it.
			shakeDetected = true;
			this.shakeTime = System.currentTimeMillis();
		}

		double maxX = ax;
		double maxY = ay;
		double minX = ax;
		double minY = ay;
		// shift the axis histories by one and track their minimums and maximums
		for (int i = 15; i > 0; i--) {
			this.xHistory[i] = this.xHistory[i - 1];
			this.yHistory[i] = this.yHistory[i - 1];
			this.zHistory[i] = this.zHistory[i - 1];
			minY = Math.min(minY, this.yHistory[i]);
			minX = Math.min(minX, this.xHistory[i]);
			maxY = Math.max(maxY, this.yHistory[i]);
			maxX = Math.max(maxX, this.xHistory[i]);
		}

		this.xHistory[0] = ax;
		this.yHistory[0] = ay;
		this.zHistory[0] = az;
		// Tilted means all 16 x values or all 16 y values stay above 7 or below -7; the zeros left
		// by reset keep this false until the history has refilled.
		if (minY > 7.0 || minX > 7.0 || maxY < -7.0 || maxX < -7.0) {
			tiltCount++;
		} else {
			tiltCount = 0;
		}

		// Capped so that isTilted, which tests for exactly 10, stays true while the tilt
		// continues.
		if (tiltCount > 10) {
			tiltCount = 10;
		}

		// Saved last so the next call can spot a change of highActivity, including one made by
		// tickHighActivity between samples.
		this.previousHighActivity = this.highActivity;
		if (MobilityService.isVerboseLogging()) {
			FileLogger.getInstance().log(ServiceLoggingSettings.LogType.SENSOR, decryptString('\0', 18, 94).intern(),
					decryptString('\u825c', 1, 112).intern(), x, decryptString('\udd66', 1, 113).intern(), y,
					decryptString('\0', 1, 114).intern(), z, decryptString('\u50f2', 9, 115).intern(), magnitude,
					decryptString('\ube67', 10, 124).intern(), this.jumpCountdown, decryptString('\u6b37', 7, 134).intern(), this.direction,
					decryptString('\ue8a9', 8, 141).intern(), this.largePeakSum, decryptString('\u45a3', 13, 149).intern(), this.largePeakCount,
					decryptString('\ue04f', 9, 162).intern(), this.strongCountdown, decryptString('\u8d2c', 5, 171).intern(), this.peakMax,
					decryptString('\0', 7, 176).intern(), this.valleyMin);
		}
	}

	// compares the first half of the history with the second half and returns the larger count of big differences
	private static int countSwings(double[] history) {
		int falling = 0;
		int rising = 0;
		for (int i = 0; i <= 7; i++) {
			// Pairs each of the newest 8 entries with the one 8 samples older; e.g. if the newer
			// half is near 5 and the older near 0, every diff is about 5 and the result is 8.
			double diff = history[i] - history[i + 8];
			if (diff > 2.0) {
				rising++;
			}

			if (diff < -2.0) {
				falling++;
			}
		}

		return rising > falling ? rising : falling;
	}

	/**
	 * Must run before processSample, since it sets windowScale and allocates every buffer; it
	 * clears the static shake flag but leaves tiltCount and autoDetectState unchanged.
	 */
	public final void reset() {
		this.windowScale = 5;
		this.mean = 0.0;
		this.strongCountdown = 0;
		this.reportPending = 0;
		this.direction = 1;
		this.peakMax = 0.0;
		this.valleyMin = 0.0;
		this.highActivity = 0;
		this.largePeakIndex = 0;
		this.mediumPeakIndex = 0;
		this.smallPeakIndex = 0;
		this.largePeakSum = 0.0;
		this.previousHighActivity = 0;
		this.mediumPeakCount = 0;
		this.smallPeakCount = 0;
		this.previousMagnitude = 0.0;
		this.largePeakCount = 0;
		this.largePeaks = new double[this.windowScale * 15];
		this.mediumPeaks = new int[this.windowScale * 20];
		this.smallPeaks = new int[this.windowScale * 20];
		Arrays.fill(this.largePeaks, 0.0);
		Arrays.fill(this.mediumPeaks, 0);
		Arrays.fill(this.smallPeaks, 0);
		this.xHistory = new double[16];
		this.yHistory = new double[16];
		this.zHistory = new double[16];
		Arrays.fill(this.xHistory, 0.0);
		Arrays.fill(this.yHistory, 0.0);
		Arrays.fill(this.zHistory, 0.0);
		shakeDetected = false;
	}

	/**
	 * True only after at least 10 consecutive tilted samples.
	 */
	public static boolean isTilted() {
		return tiltCount == 10;
	}

	public static boolean isShakeDetected() {
		return shakeDetected;
	}

	public static void clearShakeDetected() {
		shakeDetected = false;
	}

	// decodes a string from the encrypted character table
	private static String decryptString(char key, int length, int offset) {
		char[] chars = new char[length];

		for (int i = 0; i < length; i++) {
			// Each character is the table entry XOR i times stringKey XOR key, cut to 16 bits, so
			// one table yields different strings for different key, length and offset.
			chars[i] = (char) (int) (encryptedChars[offset + i] ^ i * stringKey ^ key);
		}

		return new String(chars);
	}

	public final void tickStrongCountdown() {
		if (this.strongCountdown > 0) {
			this.strongCountdown--;
		}
	}

	public final void tickJumpCountdown() {
		if (this.jumpCountdown > 0) {
			this.jumpCountdown--;
		}
	}

	public final void tickReportPending() {
		if (this.reportPending > 0) {
			this.reportPending--;
		}
	}

	public final int getMediumPeakCount() {
		return this.mediumPeakCount;
	}

	/**
	 * Returns 1 and sends analyticsParam while a report is pending; it leaves reportPending as it
	 * is, so only tickReportPending ends the pending state.
	 */
	public final int reportIfPending() {
		int reported;
		if (this.reportPending > 0) {
			AnalyticsReporter.report(this.analyticsParam);
			reported = 1;
		} else {
			reported = 0;
		}

		return reported;
	}

	public final int getHighActivityFlag() {
		return this.highActivity > 0 ? 1 : 0;
	}

	/**
	 * Bringing highActivity to 0 lets the next processSample report the change to ServiceRegistry.
	 */
	public final void tickHighActivity() {
		if (this.highActivity > 0) {
			this.highActivity--;
		}
	}

	public final int getLargePeakCount() {
		return this.largePeakCount;
	}

	public final long getShakeTime() {
		return this.shakeTime;
	}

	/**
	 * Clears only the running sum; largePeaks keeps its amplitudes and largePeakCount is
	 * unchanged.
	 */
	public final void resetLargePeakSum() {
		this.largePeakSum = 0.0;
	}
}
