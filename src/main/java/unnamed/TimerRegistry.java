/*
 * Keeps a process-wide map from name to LapTimer and offers static methods that look up a timer by
 * name and forward each mark call to the matching LapTimer record method. createTimer must run
 * first for a name: until then getTimer returns null and the mark methods do nothing. createTimer
 * also scans the name's tokens for the first one that starts with a decoded prefix, and stores its
 * parsed number in the new timer through setValue. The map is a static HashMap with no locking,
 * shared by all callers.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import com.syvetor.vipgift.StringDecoder;

public class TimerRegistry {
  /**
   * Keyed by the full name passed to createTimer, not by the parsed number; nothing in this class
   * removes entries.
   */
  private static Map<String, LapTimer> timers = new HashMap<>(); // 存储所有计时器

  // 创建一个新的 LapTimer 并将其存储在 Map 中
  public static void createTimer(String name) {
    long startTime = System.currentTimeMillis();
    LapTimer timer = new LapTimer();
    // Splits the name on the delimiter characters given by the decoded string; StringTokenizer
    // returns no empty tokens between adjacent delimiters.
    StringTokenizer stringTokenizer = new StringTokenizer(
      name,
      StringDecoder.decode(new byte[]{}, new byte[]{})
    );

    // Stays 0 unless a prefixed token parses; a failed parse leaves it untouched because the
    // assignment never completes.
    long value = 0L;

    // 找到第一个带前缀的片段并解析其数值，解析失败时取 0
    while (stringTokenizer.hasMoreTokens()) {
      String temp = stringTokenizer.nextToken();

      if (
        temp != null &&
        temp.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))
      ) {
        try {
          // replace removes every occurrence of the decoded string, not only the leading one,
          // before Long.parseLong: a remainder of "42" gives 42, while "4x" or a number beyond the
          // long range throws.
          value =
            Long.parseLong(
              temp.replace(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                ""
              )
            );
          break;
        } catch (Exception e) {
          // A failed parse also ends the scan, so a later valid token is never tried and the value
          // stays 0.
          break;
        }
      }
    }

    timer.setValue(value);
    // put replaces any timer already stored under this name, discarding all the times it had
    // recorded.
    timers.put(name, timer);
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 获取指定名称的计时器
  public static LapTimer getTimer(String name) {
    long startTime = System.currentTimeMillis();
    // null for any name that createTimer has not registered, so callers must check before use.
    LapTimer totaltime = timers.get(name);
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
    return totaltime;
  }

  // 记录开始时间
  public static void markStartTime(String name) {
    long startTime = System.currentTimeMillis();
    LapTimer timer = timers.get(name);
    // An unknown name is ignored silently, so a misspelled name loses the timestamp with no error.
    if (timer != null) {
      timer.recordStartTime();
    }
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 开始记录阶段 A 的开始时间
  public static void markLapStartA(String name) {
    long startTime = System.currentTimeMillis();
    LapTimer timer = timers.get(name);
    if (timer != null) {
      timer.recordLapStartA();
    }
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 结束记录阶段 A 的结束时间
  public static void markLapEndA(String name) {
    long startTime = System.currentTimeMillis();
    LapTimer timer = timers.get(name);
    if (timer != null) {
      timer.recordLapEndA();
    }
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 开始记录阶段 B 的开始时间
  public static void markLapStartB(String name) {
    long startTime = System.currentTimeMillis();
    LapTimer timer = timers.get(name);
    if (timer != null) {
      // Lap B is closed by markLapEndB, which comes after lap C's methods; pairing depends only on
      // the method letter.
      timer.recordLapStartB();
    }
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 开始记录阶段 C 的开始时间
  public static void markLapStartC(String name) {
    long startTime = System.currentTimeMillis();
    LapTimer timer = timers.get(name);
    if (timer != null) {
      timer.recordLapStartC();
    }

    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 结束记录阶段 C 的结束时间
  public static void markLapEndC(String name) {
    long startTime = System.currentTimeMillis();
    LapTimer timer = timers.get(name);
    if (timer != null) {
      timer.recordLapEndC();
    }
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 结束记录阶段 B 的结束时间
  public static void markLapEndB(String name) {
    long startTime = System.currentTimeMillis();
    LapTimer timer = timers.get(name);
    if (timer != null) {
      timer.recordLapEndB();
    }
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 开始记录阶段 D 的开始时间
  public static void markLapStartD(String name) {
    long startTime = System.currentTimeMillis();
    LapTimer timer = timers.get(name);
    if (timer != null) {
      timer.recordLapStartD();
    }
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 结束记录阶段 D 的结束时间
  public static void markLapEndD(String name) {
    long startTime = System.currentTimeMillis();
    LapTimer timer = timers.get(name);
    if (timer != null) {
      timer.recordLapEndD();
    }
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 开始记录阶段 E 的开始时间
  public static void markLapStartE(String name) {
    long startTime = System.currentTimeMillis();
    LapTimer timer = timers.get(name);
    if (timer != null) {
      timer.recordLapStartE();
    }
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 结束记录阶段 E 的结束时间
  public static void markLapEndE(String name) {
    long startTime = System.currentTimeMillis();
    LapTimer timer = timers.get(name);
    if (timer != null) {
      timer.recordLapEndE();
    }
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 开始记录阶段 F 的开始时间
  public static void markLapStartF(String name) {
    long startTime = System.currentTimeMillis();
    LapTimer timer = timers.get(name);
    if (timer != null) {
      timer.recordLapStartF();
    }
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 结束记录阶段 F 的结束时间
  public static void markLapEndF(String name) {
    long startTime = System.currentTimeMillis();
    LapTimer timer = timers.get(name);
    if (timer != null) {
      timer.recordLapEndF();
    }
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 开始记录阶段 G 的开始时间
  public static void markLapStartG(String name) {
    long startTime = System.currentTimeMillis();
    LapTimer timer = timers.get(name);
    if (timer != null) {
      timer.recordLapStartG();
    }
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 结束记录阶段 G 的结束时间
  public static void markLapEndG(String name) {
    long startTime = System.currentTimeMillis();
    LapTimer timer = timers.get(name);
    if (timer != null) {
      timer.recordLapEndG();
    }
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 记录结束时间
  public static void markStopTime(String name) {
    long startTime = System.currentTimeMillis();
    LapTimer timer = timers.get(name);
    if (timer != null) {
      // In the timer, stopTime takes precedence over lastTime in both getEndTime and
      // getElapsedTime.
      timer.recordStopTime();
    }
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 记录备用结束时间
  public static void markLastTime(String name) {
    long startTime = System.currentTimeMillis();
    LapTimer timer = timers.get(name);
    if (timer != null) {
      // Used as the end only when no stop was marked or the stop is not after the start; it does
      // not replace a recorded stop.
      timer.recordLastTime();
    }
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }
}
