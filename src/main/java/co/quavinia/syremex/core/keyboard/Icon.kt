/*
 * Maps named keyboard, settings and badge icons to single-character text strings, with a flag
 * marking which entries belong to the FLIcons set. The companion builds that set once from the
 * declared constants and answers two lookups: isIcon checks a string against the flagged texts
 * only, while toIcon searches every constant in declaration order. Several constants share one
 * text, so a lookup by text resolves to whichever constant is declared first. A text can also
 * count as an icon through a flagged constant even when a later constant with the same text is
 * unflagged.
 */
package co.quavinia.syremex.core.keyboard

import androidx.annotation.Keep

@Keep
enum class Icon(val text: String, val key: String? = null, val isFLIcon: Boolean = true) {
  /**
   * The only constant that sets a key. It shares its text with ROUNDREC_POP, and since TILE is
   * declared first, toIcon on that text returns TILE; isIcon on it is still true because
   * ROUNDREC_POP is flagged.
   */
  TILE(text = "\uE646", key = "tile", isFLIcon = false),
  SEND(text = "\uE922"),
  CWP(text = "\uE923"),
  KEYBOARD(text = "\uE90E"),
  IMOJI(text = "\uE65B"),
  RIFFSY(text = "\uE657"),
  CONTENT_CLOCK(text = "\uE65D"),
  CONTENT_FACE(text = "\uE65E"),
  CONTENT_BOLT(text = "\uE902"),
  FLICK_PUNCT(text = "\uE900", isFLIcon = false),
  FLICK_VARIATION(text = "\uE901", isFLIcon = false),
  ACTION_SHARE(text = "\uE678"),
  ACTION_PLAY(text = "\uE679"),
  ACTION_BUY(text = "\uE67A"),
  ACTION_UBER(text = "\uE67B"),
  ACTION_LYFT(text = "\uE67C"),
  JPN_1(text = "\uE664", isFLIcon = false),
  JPN_2(text = "\uE665", isFLIcon = false),
  JPN_3(text = "\uE666", isFLIcon = false),
  JPN_4(text = "\uE667", isFLIcon = false),
  JPN_5(text = "\uE668", isFLIcon = false),
  JPN_6(text = "\uE669", isFLIcon = false),
  JPN_7(text = "\uE66A", isFLIcon = false),
  JPN_8(text = "\uE66B", isFLIcon = false),
  JPN_9(text = "\uE66C", isFLIcon = false),
  JPN_0(text = "\uE66D", isFLIcon = false),
  IMOJI_HEAD(text = "\uE662"),
  JPN_SELECT(text = "\uE661", isFLIcon = false),
  HEART_POP(text = "\uE647"),
  PERIOD_COMMA(text = "\uE655", isFLIcon = false),
  AC_TOGGLE(text = "\uE653"),
  SPINNER(text = "\uE659"),
  AC_OFF(text = "\uE654"),
  ROUNDREC_POP(text = "\uE646"),
  MAIL(text = "\uE649"),
  PHONE(text = "\uE64A"),
  DISMISS_KB(text = "\uE648"),
  PERSON(text = "\uE64B"),
  CLOUD(text = "\uE64C"),
  LOCATION(text = "\uE64D"),
  COLOR_POPS(text = "\uE645"),
  CIRCLE(text = "\uE641"),
  SQUARE(text = "\uE642"),
  CORNER(text = "\uE643"),
  HALFRAINBOW(text = "\uE644"),
  CLEAR(text = "\uE640"),
  LEFTHANDED(text = "\uE63E"),
  TWOHANDED(text = "\uE63F"),
  TRENDING(text = "\uE63B"),
  HOT(text = "\uE63C"),
  EXT_ONEHANDED(text = "\uE63D"),
  CURSOR2(text = "\uE629"),
  EXT_INVISIBLE(text = "\uE637"),
  EXT_RAINBOW(text = "\uE638"),
  EXT_SHORTCUTS(text = "\uE639"),
  EXT_STICKERS(text = "\uE63A"),
  LOGO(text = "\uE62A"),
  LEFT_HAND_2(text = "\uE62B"),
  RIGHT_HAND_2(text = "\uE62C"),
  SELECT_ALL(text = "\uE62D"),
  COPY(text = "\uE62E"),
  CUT(text = "\uE62F"),
  PASTE(text = "\uE630"),
  CURSOR(text = "\uE631"),
  EXT_EDITOR(text = "\uE632"),
  PLUS(text = "\uE633"),
  MINUS(text = "\uE634"),
  BLUR(text = "\uE635"),
  BLUR2(text = "\uE636"),
  LEFT_HAND(text = "\uE626"),
  RIGHT_HAND(text = "\uE627"),
  SYMBOLS_IOS(text = "\uE624"),
  GLOBE(text = "\uE604"),
  SETTINGS(text = "\uE621"),
  NEXT_LANG(text = "\uE622"),
  PREV_LANG(text = "\uE623"),
  DICTIONARY(text = "\uE620"),
  SPACE_NUMPAD(text = "\uE600"),
  SYMBOLS(text = "\uE601"),
  LETTERS(text = "\uE602"),
  PERIOD_NUMPAD(text = "\uE603", isFLIcon = false),
  SHIFT_ON(text = "\uE605"),
  SHIFT_OFF(text = "\uE606"),
  ENTER(text = "\uE607"),
  SEARCH(text = "\uE608"),
  BACKSPACE(text = "\uE609"),
  NUMBERS(text = "\uE60A"),
  EMOJI(text = "\uE60B"),
  EMOJI_SETTINGS(text = "\uE927", isFLIcon = false),
  EMOJI_SYMBOLS(text = "\uE60C"),
  EMOJI_CLOCK(text = "\uE60D"),
  EMOJI_BELL(text = "\uE610"),
  EMOJI_FACE(text = "\uE60E"),
  EMOJI_FLOWER(text = "\uE915"),
  EMOJI_CAKE(text = "\uE916"),
  EMOJI_CAR(text = "\uE919"),
  EMOJI_BALL(text = "\uE917"),
  EMOJI_CROWN(text = "\uE914"),
  EMOJI_TRIANGLE(text = "\uE616"),
  EMOJI_FLAG(text = "\uE918"),
  EMOJI_EMOTICON(text = "\uE61F"),
  OLD_CAR(text = "\uE617"),
  OLD_FLOWER(text = "\uE618"),
  OLD_CROWN(text = "\uE619"),
  DONE(text = "\uE612"),
  DONE2(text = "\uE613"),
  GO(text = "\uE614"),
  /**
   * Same text as CONTENT_CLOCK and both are flagged, so that text appears twice in FLIcons and
   * toIcon on it returns CONTENT_CLOCK, never EMOJI_FAVORITES.
   */
  EMOJI_FAVORITES(text = "\uE65D"),
  NEXT(text = "\uE61A"),
  PREVIOUS(text = "\uE61B"),
  MIC_OFF(text = "\uE61C"),
  MIC_ON(text = "\uE61D"),
  SYMBOLS_NUMPAD(text = "\uE61E"),
  LANGUAGE_RIGHT(text = "\uE622"),
  LANGUAGE_LEFT(text = "\uE623"),
  COMMA(text = "\uE625", isFLIcon = false),
  GIFT(text = "\uE677"),
  /**
   * From here on the constants are unflagged and mostly reuse texts already given to flagged
   * keyboard icons; SETTINGS_CLOUD shares its text with LETTERS, so isIcon on that text returns
   * true and toIcon returns LETTERS.
   */
  SETTINGS_CLOUD(text = "\uE602", isFLIcon = false),
  SETTINGS_BOOK(text = "\uE601", isFLIcon = false),
  SETTINGS_BADGE(text = "\uE608", isFLIcon = false),
  SETTINGS_PLAY(text = "\uE612", isFLIcon = false),
  SETTINGS_WORLD(text = "\uE611", isFLIcon = false),
  SETTINGS_GEAR(text = "\uE60E", isFLIcon = false),
  SETTINGS_SPEECH(text = "\uE60F", isFLIcon = false),
  SETTINGS_TWITTER(text = "\uE607", isFLIcon = false),
  SETTINGS_PRIVACY(text = "\uE613", isFLIcon = false),
  SETTINGS_RESTORE(text = "\uE614", isFLIcon = false),
  SETTINGS_DELETE(text = "\uE616", isFLIcon = false),
  SETTINGS_MORE(text = "\uE619", isFLIcon = false),
  SETTINGS_LESS(text = "\uE61B", isFLIcon = false),
  SETTINGS_DURATION(text = "\uE627", isFLIcon = false),
  SETTINGS_VOLUME(text = "\uE628", isFLIcon = false),
  SETTINGS_VIBRATION_KEYS(text = "\uE629", isFLIcon = false),
  SETTINGS_VIBRATION_BTNS(text = "\uE62A", isFLIcon = false),
  SETTINGS_SWIPE(text = "\uE60A", isFLIcon = false),
  LANG_DOWNLOAD(text = "\uE61F", isFLIcon = false),
  LANG_LAYOUTS(text = "\uE60E", isFLIcon = false),
  LANG_DELETE(text = "\uE622", isFLIcon = false),
  LANG_CANCEL_DOWNLOAD(text = "\uE616", isFLIcon = false),
  PERSONALIZATION_SMS(text = "\uE625", isFLIcon = false),
  PERSONALIZATION_DEVICE(text = "\uE623", isFLIcon = false),
  PERSONALIZATION_FACEBOOK(text = "\uE626", isFLIcon = false),
  PERSONALIZATION_GMAIL(text = "\uE624", isFLIcon = false),
  /**
   * Every badge except BADGES_META shares its text with a constant declared earlier, so toIcon on
   * those texts never returns the badge; for example BADGES_FLEKSYEXPERT's text yields
   * SPACE_NUMPAD.
   */
  BADGES_FLEKSYEXPERT(text = "\uE600", isFLIcon = false),
  BADGES_FLEKSYBIRD(text = "\uE601", isFLIcon = false),
  BADGES_MYFLEKSY(text = "\uE602", isFLIcon = false),
  BADGES_SOCIALBUTTERFLY(text = "\uE603", isFLIcon = false),
  BADGES_EARLYSUPPORTER(text = "\uE604", isFLIcon = false),
  BADGES_GHOST(text = "\uE605", isFLIcon = false),
  BADGES_BILINGUAL(text = "\uE606", isFLIcon = false),
  BADGES_RADIOSTAR(text = "\uE607", isFLIcon = false),
  BADGES_GESTUREGURU(text = "\uE608", isFLIcon = false),
  BADGES_DASHSWIPER(text = "\uE609", isFLIcon = false),
  BADGES_FLEKSYMASTER(text = "\uE60A", isFLIcon = false),
  BADGES_EVANGELIST(text = "\uE60B", isFLIcon = false),
  BADGES_EYESFREE(text = "\uE60C", isFLIcon = false),
  BADGES_LOYALTY(text = "\uE60D", isFLIcon = false),
  BADGES_TASTETHERAINBOW(text = "\uE60E", isFLIcon = false),
  BADGES_EMOJIFANATIC(text = "\uE60F", isFLIcon = false),
  BADGES_WORLDRECORD(text = "\uE610", isFLIcon = false),
  BADGES_MINIME(text = "\uE611", isFLIcon = false),
  BADGES_SWIPETOENTER(text = "\uE612", isFLIcon = false),
  BADGES_SNAPSHOT(text = "\uE613", isFLIcon = false),
  BADGES_LEXICON(text = "\uE614", isFLIcon = false),
  BADGES_META(text = "\uE615", isFLIcon = false),
  BADGES_PRIVATECLUB(text = "\uE616", isFLIcon = false),
  BADGES_HIGHROLLER(text = "\uE617", isFLIcon = false),
  BADGES_BRONZECARD(text = "\uE618", isFLIcon = false),
  BADGES_CLOUDLIFE(text = "\uE619", isFLIcon = false),
  BADGES_ANNIVERSARY(text = "\uE61A", isFLIcon = false),
  BADGES_FREEFLEKSY(text = "\uE61B", isFLIcon = false),
  BADGES_VALENTINES(text = "\uE61C", isFLIcon = false),
  BADGES_RANK1(text = "\uE61D", isFLIcon = false),
  BADGES_RANK2(text = "\uE61E", isFLIcon = false),
  BADGES_RANK3(text = "\uE61F", isFLIcon = false),
  BADGES_QUESTIONMARK(text = "\uE620", isFLIcon = false),
  BADGES_GOAT(text = "\uE621", isFLIcon = false),
  BADGES_TWITTASTIC(text = "\uE622", isFLIcon = false),
  BADGES_EXEC_PRODUCER(text = "\uE623", isFLIcon = false),
  /**
   * These texts belong to no other constant, so toIcon returns these entries directly, while
   * isIcon is false for them because they are unflagged.
   */
  SEND_THEME_1(text = "\uE803", isFLIcon = false),
  SEND_THEME_2(text = "\uE804", isFLIcon = false),
  SEND_THEME_3(text = "\uE805", isFLIcon = false),
  GIFS(text = "\uE802", isFLIcon = false),
  STICKERS(text = "\uE801", isFLIcon = false),
  THEMEBUILDER(text = "\uE800", isFLIcon = false),
  DROP_DOWN(text = "\uE64E"),
  ;

  @Keep
  companion object {
    /**
     * Built on first access and reused afterwards: values() is walked in declaration order,
     * unflagged constants are dropped and only their text is kept, so the list can hold the same
     * text more than once.
     */
    @JvmStatic
    val FLIcons: List<String> by lazy { values().filter { it.isFLIcon }.map { it.text } }

    /**
     * A linear search over FLIcons; it returns false for texts used only by unflagged constants,
     * such as those of GIFS or THEMEBUILDER.
     */
    @JvmStatic
    fun isIcon(text: String): Boolean = FLIcons.contains(text)

    /**
     * Returns the first constant in declaration order whose text equals the argument, or null when
     * none matches; a null argument always gives null because every text is non-null, and values()
     * makes a new array on each call.
     */
    @JvmStatic
    fun toIcon(text: String?): Icon? = values().find { it.text == text }
  }
}
