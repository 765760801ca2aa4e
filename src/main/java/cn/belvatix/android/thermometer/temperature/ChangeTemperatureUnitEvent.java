package cn.belvatix.android.thermometer.temperature;

/**
 * Posted after the temperature unit is saved (Utils.saveTemperatureUnit); listeners read the new
 * unit from storage.
 */
public class ChangeTemperatureUnitEvent {
}
