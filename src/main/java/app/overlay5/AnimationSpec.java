/*
 * Immutable value holding four floats for alpha, elevation, scale and vertical translation,
 * compared and hashed by value. Variants are made by copying, as withAlphaAndTranslationY does,
 * never by mutation.
 */
package app.overlay5;

public final class AnimationSpec {
    private final float alpha;
    private final float elevation;
    private final float scale;
    private final float translationY;

    /**
     * Arguments map in order to alpha, elevation, scale and translationY; no range is checked, so
     * any float, NaN included, is stored.
     */
    public AnimationSpec(float f, float f2, float f3, float f4) {
        super();
        this.alpha = f;
        this.elevation = f2;
        this.scale = f3;
        this.translationY = f4;
    }

    /**
     * Keeps the given spec's elevation and scale and swaps only alpha and translationY, leaving
     * the source spec unchanged.
     */
    public static AnimationSpec withAlphaAndTranslationY(AnimationSpec spec, float alpha, float translationY) {
        return new AnimationSpec(alpha, spec.elevation, spec.scale, translationY);
    }

    public final float getAlpha() {
        return this.alpha;
    }

    public final float getElevation() {
        return this.elevation;
    }

    public final float getScale() {
        return this.scale;
    }

    public final float getTranslationY() {
        return this.translationY;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) { return true; }
        AnimationSpec other = object instanceof AnimationSpec ? (AnimationSpec) object : null;
        if (other == null) { return false; }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(alpha, other.alpha) != 0) { return false; }
        if (Float.compare(elevation, other.elevation) != 0) { return false; }
        if (Float.compare(scale, other.scale) != 0) { return false; }
        int cmp = Float.compare(translationY, other.translationY);
        return cmp == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the four Float.hashCode values in field order with multiplier 31; Float.hashCode
        // follows the same bit rules as Float.compare, so it agrees with equals.
        int hash = Float.hashCode(alpha);
        hash = hash * 31 + Float.hashCode(elevation);
        hash = hash * 31 + Float.hashCode(scale);
        return hash * 31 + Float.hashCode(translationY);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AnimationSpec(alpha=");
        sb.append(alpha);
        sb.append(", elevation=");
        sb.append(elevation);
        sb.append(", scale=");
        sb.append(scale);
        sb.append(", translationY=");
        sb.append(translationY);
        sb.append(")");
        return sb.toString();
    }
}
