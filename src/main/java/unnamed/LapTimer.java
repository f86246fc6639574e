/*
 * Holds one number and a set of millisecond timestamps for a single run: a start, seven start/end
 * lap pairs A to G, a stop and a fallback end. Each record method overwrites one field with
 * SystemClock.elapsedRealtime(). The getters turn pairs of those fields into durations and clamp
 * negative results to 0. Fields start at 0, so a getter read before its record methods have run
 * sees 0 for the missing timestamps. A start must be recorded before its matching end. The object
 * has no locking of its own, and TimerRegistry makes one per name and forwards its mark calls
 * here.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

public class LapTimer {
  /**
   * No duration getter reads this field; only getValue returns it, and it stays 0 when setValue is
   * never called.
   */
  private long value; // 从计时器名称中解析出的数值

  /**
   * Every timestamp here comes from SystemClock.elapsedRealtime(), which counts from device boot
   * and keeps running in deep sleep, so differences are unaffected by wall-clock changes and the
   * values are not epoch times.
   */
  private long startTime; // 开始时间（毫秒）
  /**
   * Each lap is an independent start/end pair, so laps may overlap or nest freely; lap B's end
   * being declared after lap C's pair has no effect on behavior.
   */
  private long lapStartA; // 阶段开始时间（毫秒）
  private long lapEndA; // 阶段结束时间（毫秒）
  private long lapStartB; // 阶段开始时间（毫秒）
  private long lapStartC; // 阶段开始时间（毫秒）
  private long lapEndC; // 阶段结束时间（毫秒）
  private long lapEndB; // 阶段结束时间（毫秒）
  private long reservedTime; // 未被使用
  private long lapStartD; // 阶段开始时间（毫秒）
  private long lapEndD; // 阶段结束时间（毫秒）
  private long lapStartE; // 阶段开始时间（毫秒）
  private long lapEndE; // 阶段结束时间（毫秒）
  private long lapStartF; // 阶段开始时间（毫秒）
  private long lapEndF; // 阶段结束时间（毫秒）
  private long lapStartG; // 阶段开始时间（毫秒）
  private long lapEndG; // 阶段结束时间（毫秒）

  /**
   * Both getEndTime and getElapsedTime prefer this field and fall back to lastTime.
   */
  private long stopTime; // 结束时间（毫秒）
  private long lastTime; // 备用结束时间（毫秒）

  // 设置数值
  public void setValue(long value) {
    long startTime = System.currentTimeMillis();
    // Stored as given, with no range check, so a negative or zero number is kept unchanged.
    this.value = value;
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(totalTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  // 开始记录时间
  public void recordStartTime() {
    long startTime = System.currentTimeMillis();
    // Calling this again restarts the run: getElapsedTime then measures from the new start, and a
    // stop recorded earlier may now fall at or before it, which sends getElapsedTime to the
    // lastTime fallback.
    this.startTime = SystemClock.elapsedRealtime();
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 开始记录阶段时间A
  public void recordLapStartA() {
    long startTime = System.currentTimeMillis();
    // A repeated call moves the lap start forward; if lapEndA was already set and is now earlier,
    // getLapDurationA reports 0.
    this.lapStartA = SystemClock.elapsedRealtime();
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 结束记录阶段时间A
  public void recordLapEndA() {
    long startTime = System.currentTimeMillis();
    // If this is recorded without recordLapStartA, getLapDurationA returns this raw boot-relative
    // reading, because the start is still 0.
    this.lapEndA = SystemClock.elapsedRealtime();
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 开始记录阶段时间B
  public void recordLapStartB() {
    long startTime = System.currentTimeMillis();
    // Lap B is closed by recordLapEndB, which comes after lap C's methods; pairing depends only on
    // the field letter, not on the order of calls.
    this.lapStartB = SystemClock.elapsedRealtime();
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 开始记录阶段时间C
  public void recordLapStartC() {
    long startTime = System.currentTimeMillis();
    // Like every record method here, a second call simply replaces the earlier lap C start.
    this.lapStartC = SystemClock.elapsedRealtime();
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 结束记录阶段时间C
  public void recordLapEndC() {
    long startTime = System.currentTimeMillis();
    this.lapEndC = SystemClock.elapsedRealtime();
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 结束记录阶段时间B
  public void recordLapEndB() {
    long startTime = System.currentTimeMillis();
    // Recording B's end after C's pair lets lap C lie inside lap B, but nothing checks or enforces
    // that nesting.
    this.lapEndB = SystemClock.elapsedRealtime();
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 开始记录阶段时间D
  public void recordLapStartD() {
    long startTime = System.currentTimeMillis();
    // Same overwrite rule as lap A: each call replaces the earlier lap D start.
    this.lapStartD = SystemClock.elapsedRealtime();
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 结束记录阶段时间D
  public void recordLapEndD() {
    long startTime = System.currentTimeMillis();
    // Recorded alone, this makes getLapDurationD return the raw reading, since its start is still
    // 0.
    this.lapEndD = SystemClock.elapsedRealtime();
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 开始记录阶段时间E
  public void recordLapStartE() {
    long startTime = System.currentTimeMillis();
    this.lapStartE = SystemClock.elapsedRealtime();
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 结束记录阶段时间E
  public void recordLapEndE() {
    long startTime = System.currentTimeMillis();
    this.lapEndE = SystemClock.elapsedRealtime();
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 开始记录阶段时间F
  public void recordLapStartF() {
    long startTime = System.currentTimeMillis();
    this.lapStartF = SystemClock.elapsedRealtime();
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 结束记录阶段时间F
  public void recordLapEndF() {
    long startTime = System.currentTimeMillis();
    this.lapEndF = SystemClock.elapsedRealtime();
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 开始记录阶段时间G
  public void recordLapStartG() {
    long startTime = System.currentTimeMillis();
    this.lapStartG = SystemClock.elapsedRealtime();
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 结束记录阶段时间G
  public void recordLapEndG() {
    long startTime = System.currentTimeMillis();
    this.lapEndG = SystemClock.elapsedRealtime();
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 记录结束时间
  public void recordStopTime() {
    long startTime = System.currentTimeMillis();
    // Once this is nonzero, getEndTime returns it even if it is not after startTime, while
    // getElapsedTime would then use lastTime instead.
    this.stopTime = SystemClock.elapsedRealtime();
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 记录备用结束时间
  public void recordLastTime() {
    long startTime = System.currentTimeMillis();
    // Used as the end only when stopTime is 0 (getEndTime) or not after startTime
    // (getElapsedTime); recording it does not clear stopTime.
    this.lastTime = SystemClock.elapsedRealtime();
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }
  }

  // 获取阶段时间A
  public long getLapDurationA() {
    long startTime = System.currentTimeMillis();
    // Subtracts start from end and clamps at 0: start 1000 and end 1500 give 500, while an end
    // never recorded gives 0 - 1000, clamped to 0.
    long totaltime = Math.max(0, this.lapEndA - this.lapStartA);
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }

    return totaltime;
  }

  // 获取阶段时间B
  public long getLapDurationB() {
    long startTime = System.currentTimeMillis();
    // Same clamp as lap A; lap B's pair is filled by recordLapStartB and recordLapEndB, even
    // though lap C's methods sit between them.
    long totaltime = Math.max(0, this.lapEndB - this.lapStartB);
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }

    return totaltime;
  }

  // 获取阶段时间C
  public long getLapDurationC() {
    long startTime = System.currentTimeMillis();
    long totaltime = Math.max(0, this.lapEndC - this.lapStartC);
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }

    return totaltime;
  }

  // 获取阶段时间D
  public long getLapDurationD() {
    long startTime = System.currentTimeMillis();
    long totaltime = Math.max(0, this.lapEndD - this.lapStartD);
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }

    return totaltime;
  }

  // 获取阶段时间E
  public long getLapDurationE() {
    long startTime = System.currentTimeMillis();
    long totaltime = Math.max(0, this.lapEndE - this.lapStartE);
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }

    return totaltime;
  }

  // 获取阶段时间F
  public long getLapDurationF() {
    long startTime = System.currentTimeMillis();
    long totaltime = Math.max(0, this.lapEndF - this.lapStartF);
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }

    return totaltime;
  }

  // 获取阶段时间G
  public long getLapDurationG() {
    long startTime = System.currentTimeMillis();
    long totaltime = Math.max(0, this.lapEndG - this.lapStartG);
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }

    return totaltime;
  }

  // 获取总运行时间
  public long getElapsedTime() {
    long startTime = System.currentTimeMillis();
    // Stop minus start comes first; a result of 0 or less, for example when stopTime is still 0,
    // switches to lastTime.
    long totaltime = (this.stopTime - this.startTime);

    if (totaltime <= 0) {
      // Example: start 2000, stop 0 and last 5000 give -2000 first, then 5000 - 2000 = 3000; if
      // last is also 0 the fallback is -2000, which the clamp below turns into 0.
      totaltime = (this.lastTime - this.startTime);
    }

    // Only a clamp; the result is not compared with lap times, which may fall outside the
    // start-to-end span.
    totaltime = Math.max(0, totaltime);
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }

    return totaltime;
  }

  // 获取开始时间（毫秒）
  public long getStartTime() {
    long startTime = System.currentTimeMillis();
    // The raw elapsedRealtime reading, or 0 if recordStartTime was never called; it is not a
    // wall-clock time.
    long totaltime = this.startTime;
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }

    return totaltime;
  }

  // 获取结束时间（未记录结束时间时取备用结束时间）
  public long getEndTime() {
    long startTime = System.currentTimeMillis();
    long totaltime;

    // Tests for zero instead of comparing with startTime, so it can return a stopTime that
    // getElapsedTime skipped for being at or before the start.
    if (this.stopTime != 0) {
      totaltime = this.stopTime;
    } else {
      // When neither end was recorded, this returns 0.
      totaltime = this.lastTime;
    }

    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }

    return totaltime;
  }

  public long getValue() {
    long startTime = System.currentTimeMillis();
    // For timers built by TimerRegistry, this is the number parsed from the name, or 0 if none
    // parsed.
    long totaltime = this.value;
    long totalTime = System.currentTimeMillis() - startTime;
    if (totalTime > 1685674297881L) {
      System.out.println(
        totalTime + StringDecoder.decode(new byte[]{}, new byte[]{})
      );
    }

    return totaltime;
  }
}
