/*
 * Builds display strings for text views: it wraps text to a width by inserting line breaks, cleans
 * and matches strings with patterns decoded at runtime, styles parts of a string with size, color
 * or strikethrough spans, and formats prices and large counts. setWrappedText measures the
 * TextView when no width is given, then runs the cleaned text through character-by-character
 * measurement with the view's Paint. The price helpers round with BigDecimal and pass the result
 * through trimTrailingZero. All methods are static and share no state.
 */
package com.syvetor.base.utils;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextFormatUtils {
    /**
     * Passing 0 makes setWrappedText measure the view itself to find the width.
     */
    public static void setAutoWrapText(final TextView textView, final String valueStr) {
        setWrappedText(textView, valueStr, 0);
    }

    public static void setWrappedText(final TextView textView, String valueStr, int textViewContentWidth) {

        // Wrapping works on the cleaned text, while the measuring pass and the too-narrow fallback
        // show the raw valueStr.
        String resolvedContent = cleanText(valueStr);
        Paint paint = textView.getPaint();

        //未指定宽度时，先显示原文并测量TextView以得到可用宽度
        if (textViewContentWidth == 0) {

            //令textView显示原文
            textView.setText(valueStr);

            //先通知系统使用它的onMeasure函数对它进行测量
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // With both specs UNSPECIFIED the view measures without a size limit; padding is then
            // subtracted to leave the width available for text.
            textView.measure(w, h);

            textViewContentWidth = textView.getMeasuredWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        }

        float contentWidth = textViewContentWidth;
        int validWidth = (int) contentWidth;

        // 这里其实不应该发生这个情况...
        if (validWidth <= 0) {

            textView.setText(valueStr);
            return;
        }

        //去掉\r后按\n分行
        String[] oriTexts = resolvedContent.replaceAll("\r", "").split("\n");
        StringBuilder newText = new StringBuilder();

        for (String oriText : oriTexts) {

            float textWidth = paint.measureText(oriText);

            // 未超出长度的原样保留
            if (textWidth <= contentWidth) {

                newText.append(oriText);
            } else {
                // Example with width 100 and every character 30 wide: 'abcd' measures 120, so a, b
                // and c fill 90, d would reach 120 and forces a break, then d starts the next
                // line, giving 'abc' and 'd'.
                float lineWidth = 0;

                // 逐字符累加宽度
                char[] orichars = oriText.toCharArray();
                for (int i = 0; i != orichars.length; i++) {

                    char bs = orichars[i];
                    float charAcc = paint.measureText(String.valueOf(bs));

                    //累加后超出长度表示换行（行首字符即使超宽也直接放入，避免死循环）
                    if (lineWidth + charAcc > contentWidth && lineWidth > 0) {

                        lineWidth = 0;

                        //换行
                        newText.append("\n");
                        // Retries the current character on the fresh line; the lineWidth > 0 check
                        // stops this from looping when one character alone is wider than the line.
                        i--;
                    } else {
                        newText.append(bs);
                        lineWidth += charAcc;
                    }
                }
            }

            //换行
            newText.append("\n");
        }

        //去掉末尾空行
        if (!resolvedContent.endsWith("\n")) {
            // Removes the newline added after the last piece; for empty content there is still one
            // character to delete, since "".split gives a single empty piece.
            newText.deleteCharAt(newText.length() - 1);
        }

        //令textView显示修改后的文本
        textView.setText(newText.toString());
    }

    public static String cleanText(String content) {

        // Four replace-all passes run in order, each with a pattern and replacement decoded at
        // runtime, so each later pattern sees the output of the earlier ones; replaceAll reads
        // both in regex and replacement syntax.
        content = content.replaceAll(StringDecoder.decode(new byte[]{


                                         }, new byte[]{


        }), StringDecoder.decode(new byte[]{


        }, new byte[]{


        }))
                            .replaceAll(StringDecoder.decode(new byte[]{


                                                             }, new byte[]{


            }), StringDecoder.decode(new byte[]{


            }, new byte[]{


            }))
                            .replaceAll(StringDecoder.decode(new byte[]{


                                                             }, new byte[]{


                }), StringDecoder.decode(new byte[]{


                }, new byte[]{


                }))
                            .replaceAll(StringDecoder.decode(new byte[]{


                                                             }, new byte[]{


                    }), StringDecoder.decode(new byte[]{


                    }, new byte[]{


                    }));

        String regex = StringDecoder.decode(new byte[]{


        }, new byte[]{


        });
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);

        // 移除匹配到的内容
        content = m.replaceAll("").trim();

        return content;
    }

    public static boolean matchesRegex(String value) {

        String regex = StringDecoder.decode(new byte[]{


        }, new byte[]{


        });

        // matches requires the whole value to fit the pattern, and the pattern is compiled again
        // on every call.
        return Pattern.compile(regex).matcher(value).matches();
    }

    public static String trimTrailingZero(double number) {

        String string = String.valueOf(number);

        // When the double's string form ends with the decoded suffix, the value is printed as an
        // int cast, which truncates toward zero and clamps values beyond int range.
        if (string.endsWith(StringDecoder.decode(new byte[]{


        }, new byte[]{


        }))) {
            return String.valueOf((int) number);

        } else {
            return string;
        }
    }

    /**
     * @param text 输入文本
     * @param size 绝对的文字大小【绝对大小，一般需要单位转换】
     */
    public static SpannableStringBuilder applySizeSpan(CharSequence text, int size) {

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(SpannableString.valueOf(text));

        // Text of zero or one character is returned without a span.
        if (ssb.length() > 1) {
            //设置绝对大小
            AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(size);
            // 设置所有文字其字体大小
            ssb.setSpan(absoluteSizeSpan1, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public static SpannableStringBuilder buildDualSizeText(CharSequence headText, int sizeH, CharSequence endText, int sizeE) {

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(SpannableString.valueOf(headText))
           .append(SpannableString.valueOf(endText));

        // The head span covers 0 to the head length and the end span the rest; a combined length
        // of 0 or 1 leaves both parts unstyled.
        if (ssb.length() > 1) {
            //设置绝对大小
            AbsoluteSizeSpan head = new AbsoluteSizeSpan(sizeH);
            AbsoluteSizeSpan end = new AbsoluteSizeSpan(sizeE);
            ssb.setSpan(head, 0, headText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(end, headText.length(), ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public static SpannableStringBuilder buildDualColorText(CharSequence text, int sliptIndex, int headColor, int endColor) {

        SpannableStringBuilder ssb = SpannableStringBuilder.valueOf(text);

        if (text.length() > 1) {
            ForegroundColorSpan head = new ForegroundColorSpan(headColor);
            ForegroundColorSpan end = new ForegroundColorSpan(endColor);
            // sliptIndex must lie between 0 and the text length, as setSpan rejects a span outside
            // the text.
            ssb.setSpan(head, 0, sliptIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(end, sliptIndex, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    //    添加在前的不加删除线
    public static CharSequence buildStrikethroughText(CharSequence notDelete, CharSequence delete) {

        // Concatenating into a String drops any spans the inputs carried; the strikethrough then
        // runs from the end of notDelete to the end.
        CharSequence target = "" + notDelete + delete;

        if (target.length() > 1) {
            SpannableString ssb = new SpannableString(target);
            StrikethroughSpan span = new StrikethroughSpan();
            ssb.setSpan(span, notDelete.length(), target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return ssb;
        } else {
            return target;
        }
    }

    public static CharSequence formatPrice(double price) {

        // Zero, negative and NaN prices all become 0; positive ones round half up to two decimals,
        // e.g. 3.456 becomes 3.46, before trimTrailingZero.
        if (price > 0) {
            BigDecimal b = BigDecimal.valueOf(price);
            price = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        } else {
            price = 0;
        }

        return TextFormatUtils.trimTrailingZero(price);
    }

    public static CharSequence formatAmount(double amount) {

        // Unlike formatPrice, negatives are kept, and a NaN or infinite amount makes
        // BigDecimal.valueOf throw NumberFormatException.
        BigDecimal b = BigDecimal.valueOf(amount);
        amount = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        return TextFormatUtils.trimTrailingZero(amount);
    }

    public static String formatLargeNumber(String currencyValue){
        try {
            // Non-integer text or values outside int range fail to parse; the exception is printed
            // and an empty string is returned.
            int currency = Integer.parseInt(currencyValue);

            // Millions are checked first, so 1,500,000 gives 1.5 in the million branch and not 150
            // in the ten-thousand branch; values below 10,000, negatives included, come back
            // unchanged.
            if (currency >= 1000000) {
                double million = currency / 1000000.0;
                return String.format(StringDecoder.decode(new byte[]{


                }, new byte[]{


                }), million);
            } else if (currency >= 10000) {
                double length = currency / 10000.0;
                return String.format(StringDecoder.decode(new byte[]{


                }, new byte[]{


                }), length);
            }
            return currencyValue;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public static String formatTenThousand(String goldenBeans){
        try {
            // Example: 25000 becomes 2.5 passed to the decoded format string; smaller values
            // return the input text as is, and unparsable input yields an empty string.
            int gb = Integer.parseInt(goldenBeans);

            if (gb >= 10000) {
                double length = gb / 10000.0;
                return String.format(StringDecoder.decode(new byte[]{


                }, new byte[]{


                }), length);
            }
            return goldenBeans;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
