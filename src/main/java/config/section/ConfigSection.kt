package config.section

import com.belritra.keyboardwedge.R

/** The preset configs shipped as raw JSON resources: three defaults and two keyboard configs. */
object ConfigSection {
    val FIRST = R.raw.config_section_first
    val SECOND = R.raw.config_section_second
    val THIRD = R.raw.config_section_third
    val FOURTH = R.raw.config_section_fourth
    val FIFTH = R.raw.config_section_fifth
}
