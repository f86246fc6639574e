/*
 * Formats dates and millisecond timestamps as strings and compares instants against a reference
 * date parsed from a stored string. Every public method gets its SimpleDateFormat from
 * getCachedFormat, which keeps one ThreadLocal per locale-and-pattern key in a shared map, so each
 * thread reuses its own formatter instead of sharing one instance. The format helpers fall back to
 * defaultPattern when the pattern is null or empty, and return an empty string when no formatter
 * can be built or formatting throws IllegalArgumentException. Each method times itself and prints
 * the elapsed milliseconds with a decoded suffix only when they exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DateUtil
{
	public final static String presetValue = StringDecoder.decode(new byte[]{}, new byte[]{});
	public static final String defaultPattern = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * Maps "locale pattern" keys to per-thread formatters; it is read and written only inside the
	 * synchronized getCachedFormat, which is what guards this plain HashMap.
	 */
	private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<String, ThreadLocal<SimpleDateFormat>>();

	/**
	 * Synchronized on the class so lookups and inserts into formatCache never interleave. A null
	 * locale produces the key "null " plus the pattern and a formatter in the default locale, so
	 * it is cached apart from an explicitly passed default locale.
	 */
	private static synchronized SimpleDateFormat getCachedFormat(
			final String pattern, final Locale locale) {

		// Elapsed time from here is printed only when it exceeds the fixed threshold checked at
		// the end; every method in this class repeats this timing step.
		long start = System.currentTimeMillis();

		final String cacheKey = locale + " " + pattern;
		ThreadLocal<SimpleDateFormat> dateFormat = formatCache.get(cacheKey);
		if (dateFormat == null) {
			// initialValue runs once per thread, on that thread's first get, so each thread builds
			// its own SimpleDateFormat for the same key.
			dateFormat = new ThreadLocal<SimpleDateFormat>() {
				@Override
				protected SimpleDateFormat initialValue() {

					long s = System.currentTimeMillis();
					SimpleDateFormat format = createFormat();
					long d = System.currentTimeMillis() - s;
					if (d > 1685674297707L){
						System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					return format;
				}

				protected SimpleDateFormat createFormat() {

					long start = System.currentTimeMillis();

					SimpleDateFormat format = null;

					// An invalid pattern makes the constructor throw; the exception is swallowed
					// and null is returned to the caller.
					try {
						if (locale == null) {
							format = new SimpleDateFormat(pattern, Locale.getDefault());
						} else {
							format = new SimpleDateFormat(pattern, locale);
						}
					}
					catch (Exception e) {
					}

					long end = System.currentTimeMillis();
					long duration = end - start;
					if (duration > 1685674297707L){
						System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					return format;
				}
			}; // ThreadLocal

			// 避免缓存null
			if (dateFormat.get() != null) {
				// The check above already built this thread's formatter, so the get below returns
				// that same instance; a key whose pattern cannot be built is never stored and is
				// retried on every call.
				formatCache.put(cacheKey, dateFormat);
			}
		} // if dateFormat is null

		SimpleDateFormat format = dateFormat.get();

		long end = System.currentTimeMillis();

		long duration = end - start;
		if (duration > 1685674297707L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return format;
	}

	/**
	 * Formats a millisecond timestamp in the default locale; SimpleDateFormat.format takes the
	 * boxed long as a Number of milliseconds since the epoch, so 0 gives the epoch instant in the
	 * default time zone.
	 */
	public static String formatMillis(long millis, String pattern) {
		long start = System.currentTimeMillis();

		if (TextUtils.isEmpty(pattern)) {
			pattern = defaultPattern;
		}

		SimpleDateFormat format = getCachedFormat(pattern,
				Locale.getDefault());

		String strDate = "";

		if (format == null) {

			long end = System.currentTimeMillis();

			long duration = end - start;
			if (duration > 1685674297707L) {
				System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}


			return strDate;
		}


		try {

			// An IllegalArgumentException leaves strDate as the empty string.
			strDate = format.format(millis);
		}
		catch (IllegalArgumentException e) {
		}

		long end = System.currentTimeMillis();

		long duration = end - start;
		if (duration > 1685674297707L) {
			System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return strDate;
	}

	
    /**
     * Passes defaultPattern to formatDateWithPattern, which adds the default locale before
     * formatDateWithPatternAndLocale does the work.
     */
    public static String formatDate(Date aDate)
    {
		long start = System.currentTimeMillis();

        String dateFormat = formatDateWithPattern(aDate, defaultPattern);

        long end = System.currentTimeMillis();

        long duration = end - start;
        if (duration > 1685674297707L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }

        return dateFormat;
    }
    
    public static String formatDateWithPattern(Date aDate, String pattern)
    {
		long start = System.currentTimeMillis();

        String date = formatDateWithPatternAndLocale(aDate, pattern, Locale.getDefault());

        long end = System.currentTimeMillis();

        long duration = end - start;
        if (duration > 1685674297708L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
                new byte[]{}));
        }

        return date;
    }
    
    /**
     * Uses defaultPattern with the given locale; a null locale ends up as the default locale
     * inside getCachedFormat.
     */
    public static String formatDateWithLocale(Date aDate, Locale locale)
    {
		long start = System.currentTimeMillis();

        String dateFormat = formatDateWithPatternAndLocale(aDate, defaultPattern, locale);

        long end = System.currentTimeMillis();

        long duration = end - start;
        if (duration > 1685674297708L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{},
            new byte[]{}));
        }

        return dateFormat;
    }
    
    /**
     * Shared end point of the formatDate variants: an empty pattern becomes defaultPattern, this
     * thread's cached formatter formats the date, and either a null formatter or an
     * IllegalArgumentException yields "".
     */
    public static String formatDateWithPatternAndLocale(Date aDate, String pattern,
        Locale locale)
    {
		long start = System.currentTimeMillis();

        if (TextUtils.isEmpty(pattern)) {
            pattern = defaultPattern;
        }

        String date = "";

        SimpleDateFormat format = getCachedFormat(pattern, locale);

        if (format == null) {
            long end = System.currentTimeMillis();

            long duration = end - start;
            if (duration > 1685674297708L) {
                System.out.println(
                    duration + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }


            return date;
        }

        try {

            date = format.format(aDate);
        }
        catch (IllegalArgumentException e) {
        }

        long end = System.currentTimeMillis();

        long duration = end - start;
        if (duration > 1685674297708L) {
            System.out.println(
                duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        return date;
    }
    
    /**
     * Parses the decoded reference string with defaultPattern in the default locale and tests
     * whether date is strictly after it; a ParseException returns false. The reference is parsed
     * again on every call.
     */
    public static boolean isAfterReferenceDate(Date date)
    {
        boolean b = false;

		long start = System.currentTimeMillis();

        try {
        	
        	b = date.after(
					getCachedFormat(defaultPattern,
					Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        catch (ParseException e) {
            long end = System.currentTimeMillis();

            long d = end - start;
            if (d > 1685674297708L) {
                System.out.println(d + StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            return false;
        }

        long end = System.currentTimeMillis();

        long d = end - start;
        if (d > 1685674297708L) {
            System.out.println(d + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }

        return b;
    }
    
	/**
	 * Uses the same reference date as isAfterReferenceDate but compares epoch milliseconds with
	 * strict less-than: if the reference parses to 1000 ms, an argument of 1000 returns false and
	 * 1001 returns true. A null parse result leaves the answer false.
	 */
	public static boolean isReferenceDateBefore(long date)
	{
		long start = System.currentTimeMillis();

		boolean b = false;

		try {
			Date referenceDate = getCachedFormat(defaultPattern,
					Locale.getDefault()).parse(StringDecoder.decode(new byte[]{}, new byte[]{}));

			if (referenceDate != null) {
				b = (referenceDate.getTime() < date);
			}

		}
		catch (ParseException e) {
			long end = System.currentTimeMillis();

			long d = end - start;
			if (d > 1685674297708L){
				System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return false;
		}

		long end = System.currentTimeMillis();

		long d = end - start;
		if (d > 1685674297708L){
			System.out.println(d + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}

		return b;
	}
	
    /**
     * Public no-argument constructor; every member of the class is static.
     */
    public DateUtil()
    {
    }
}
