/*
 * Lists emoji categories, each fixed to an ordered array of sub-groups that is kept as declared.
 * Each group also exposes two int arrays, computed on first access through Kotlin lazies. Those
 * lazies wrap SubGroupEmojis and SupportedGroupEmojis, each given the group itself, and later
 * calls reuse the cached arrays.
 */
package com.syremex.keyboard.sdk.emoji;

import app.keyboard.ui.SubGroupEmojis;
import app.keyboard.ui.SupportedGroupEmojis;

import kotlin.Lazy;
import kotlin.LazyKt;

public enum EmojiGroup {
    SMILEYS_EMOTION(new EmojiSubGroup[]{EmojiSubGroup.FACE_SMILING, EmojiSubGroup.FACE_AFFECTION, EmojiSubGroup.FACE_TONGUE, EmojiSubGroup.FACE_HAND, EmojiSubGroup.FACE_NEUTRAL_SKEPTICAL, EmojiSubGroup.FACE_SLEEPY, EmojiSubGroup.FACE_UNWELL, EmojiSubGroup.FACE_HAT, EmojiSubGroup.FACE_GLASSES, EmojiSubGroup.FACE_CONCERNED, EmojiSubGroup.FACE_NEGATIVE, EmojiSubGroup.FACE_COSTUME, EmojiSubGroup.CAT_FACE, EmojiSubGroup.MONKEY_FACE, EmojiSubGroup.EMOTION, EmojiSubGroup.HAND_FINGERS_OPEN, EmojiSubGroup.HAND_FINGERS_PARTIAL, EmojiSubGroup.HAND_SINGLE_FINGER, EmojiSubGroup.HAND_FINGERS_CLOSED, EmojiSubGroup.HANDS, EmojiSubGroup.HAND_PROP, EmojiSubGroup.BODY_PARTS}),
    PEOPLE_BODY(new EmojiSubGroup[]{EmojiSubGroup.PERSON, EmojiSubGroup.PERSON_GESTURE, EmojiSubGroup.PERSON_ROLE, EmojiSubGroup.PERSON_FANTASY, EmojiSubGroup.PERSON_ACTIVITY, EmojiSubGroup.PERSON_SPORT, EmojiSubGroup.PERSON_RESTING, EmojiSubGroup.FAMILY, EmojiSubGroup.PERSON_SYMBOL}),
    ANIMALS_NATURE(new EmojiSubGroup[]{EmojiSubGroup.ANIMAL_MAMMAL, EmojiSubGroup.ANIMAL_BIRD, EmojiSubGroup.ANIMAL_AMPHIBIAN, EmojiSubGroup.ANIMAL_REPTILE, EmojiSubGroup.ANIMAL_MARINE, EmojiSubGroup.ANIMAL_BUG, EmojiSubGroup.PLANT_FLOWER, EmojiSubGroup.PLANT_OTHER}),
    FOOD_DRINK(new EmojiSubGroup[]{EmojiSubGroup.FOOD_FRUIT, EmojiSubGroup.FOOD_VEGETABLE, EmojiSubGroup.FOOD_PREPARED, EmojiSubGroup.FOOD_ASIAN, EmojiSubGroup.FOOD_MARINE, EmojiSubGroup.FOOD_SWEET, EmojiSubGroup.DRINK, EmojiSubGroup.DISHWARE}),
    TRAVEL_PLACES(new EmojiSubGroup[]{EmojiSubGroup.PLACE_MAP, EmojiSubGroup.PLACE_GEOGRAPHIC, EmojiSubGroup.PLACE_BUILDING, EmojiSubGroup.PLACE_RELIGIOUS, EmojiSubGroup.PLACE_OTHER, EmojiSubGroup.TRANSPORT_GROUND, EmojiSubGroup.TRANSPORT_WATER, EmojiSubGroup.TRANSPORT_AIR, EmojiSubGroup.HOTEL, EmojiSubGroup.TIME, EmojiSubGroup.SKY_WEATHER}),
    ACTIVITIES(new EmojiSubGroup[]{EmojiSubGroup.EVENT, EmojiSubGroup.AWARD_MEDAL, EmojiSubGroup.SPORT, EmojiSubGroup.GAME, EmojiSubGroup.ARTS_CRAFTS}),
    OBJECTS(new EmojiSubGroup[]{EmojiSubGroup.CLOTHING, EmojiSubGroup.SOUND, EmojiSubGroup.MUSIC, EmojiSubGroup.MUSICAL_INSTRUMENT, EmojiSubGroup.PHONE, EmojiSubGroup.COMPUTER, EmojiSubGroup.LIGHT_VIDEO, EmojiSubGroup.BOOK_PAPER, EmojiSubGroup.MONEY, EmojiSubGroup.MAIL, EmojiSubGroup.WRITING, EmojiSubGroup.OFFICE, EmojiSubGroup.LOCK, EmojiSubGroup.TOOL, EmojiSubGroup.SCIENCE, EmojiSubGroup.MEDICAL, EmojiSubGroup.HOUSEHOLD, EmojiSubGroup.OTHER_OBJECT}),
    SYMBOLS(new EmojiSubGroup[]{EmojiSubGroup.TRANSPORT_SIGN, EmojiSubGroup.WARNING, EmojiSubGroup.ARROW, EmojiSubGroup.RELIGION, EmojiSubGroup.ZODIAC, EmojiSubGroup.AV_SYMBOL, EmojiSubGroup.GENDER, EmojiSubGroup.MATH, EmojiSubGroup.PUNCTUATION, EmojiSubGroup.CURRENCY, EmojiSubGroup.OTHER_SYMBOL, EmojiSubGroup.KEYCAP, EmojiSubGroup.ALPHANUM, EmojiSubGroup.GEOMETRIC}),
    FLAGS(new EmojiSubGroup[]{EmojiSubGroup.FLAG, EmojiSubGroup.COUNTRY_FLAG, EmojiSubGroup.SUBDIVISION_FLAG});
    
    private final Lazy androidLazy;
    private final Lazy emojisLazy;
    private final EmojiSubGroup[] subGroups;

    /**
     * Both lazies capture this constant but compute nothing here. Their initializers run only on
     * the first getEmojis or getAndroid call.
     */
    private EmojiGroup(EmojiSubGroup[] subGroupArr) {
        this.subGroups = subGroupArr;
        this.emojisLazy = LazyKt.lazy(new SubGroupEmojis(this));
        this.androidLazy = LazyKt.lazy(new SupportedGroupEmojis(this));
    }

    /**
     * The first call runs the SupportedGroupEmojis initializer. A lazy made by LazyKt.lazy is
     * synchronized by default, so concurrent first calls compute once and every later call gets
     * the same array. The cast throws ClassCastException if the initializer yields something other
     * than int[].
     */
    public final int[] getAndroid() {
        return (int[]) this.androidLazy.getValue();
    }

    /**
     * Uses the same caching as getAndroid, backed by SubGroupEmojis. The cached array itself is
     * returned, so a write to it is seen by every later caller.
     */
    public final int[] getEmojis() {
        return (int[]) this.emojisLazy.getValue();
    }

    /**
     * Returns the array held by the constant itself, so changes to it persist for every later
     * caller of this group.
     */
    public final EmojiSubGroup[] getSubGroups() {
        return this.subGroups;
    }
}
