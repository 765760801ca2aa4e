/*
 * Keeps one Doctor profile in two places: a static in-memory field that acts as a cache, and Gson
 * JSON in a private SharedPreferences file. getDoctor fills the cache from storage only when the
 * cache is empty, and falls back to a new Doctor, so callers never get null. updateDoctor merges
 * the provided fields into the cached profile, then writes it through saveDoctor. clearDoctor
 * drops the cache and blanks the stored string.
 */
package cn.belvatix.android.thermometer.user.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.belvatix.be.model.Doctor;

import com.google.gson.Gson;

public class DoctorStorage {

    private static final String DOCTOR_SHARED = "doctor";

    private static Doctor singleDoctor = null;
    private static Gson gson = new Gson();

    public static void saveDoctor(Context context, Doctor doctor) {
        // The cache is set before the write, and apply writes to disk asynchronously, so later
        // reads see the new doctor at once.
        singleDoctor = doctor;
        SharedPreferences sharedPreferences = context.getSharedPreferences(DOCTOR_SHARED, Context.MODE_PRIVATE);
        String doctorString = gson.toJson(doctor);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(DOCTOR_SHARED, doctorString);
        editor.apply();
    }

    public static void updateDoctor(Context context, Doctor doctor) {
        // Zero numbers, a null gender and empty strings count as not provided. For example, an
        // argument with only a name changes just the name, and no field can be reset to zero or
        // blank this way.
        if (singleDoctor == null) {
            singleDoctor = getDoctor(context);
        }
        if (doctor.getId() != 0) {
            singleDoctor.setId(doctor.getId());
        }
        if (!TextUtils.isEmpty(doctor.getName())) {
            singleDoctor.setName(doctor.getName());
        }
        if (doctor.getGender() != null) {
            singleDoctor.setGender(doctor.getGender());
        }
        if (doctor.getPhoneNo() != 0) {
            singleDoctor.setPhoneNo(doctor.getPhoneNo());
        }
        if (!TextUtils.isEmpty(doctor.getOrganization())) {
            singleDoctor.setOrganization(doctor.getOrganization());
        }
        if (!TextUtils.isEmpty(doctor.getTitle())) {
            singleDoctor.setTitle(doctor.getTitle());
        }
        if (!TextUtils.isEmpty(doctor.getIntroduction())) {
            singleDoctor.setIntroduction(doctor.getIntroduction());
        }
        if (doctor.getUserId() != 0) {
            singleDoctor.setUserId(doctor.getUserId());
        }
        if (!TextUtils.isEmpty(doctor.getDepartment())) {
            singleDoctor.setDepartment(doctor.getDepartment());
        }
        if (doctor.getLevel() != 0) {
            singleDoctor.setLevel(doctor.getLevel());
        }
        saveDoctor(context, singleDoctor);

    }

    public static Doctor getDoctor(Context context) {
        if (singleDoctor == null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(DOCTOR_SHARED, Context.MODE_PRIVATE);
            String doctorString = sharedPreferences.getString(DOCTOR_SHARED, null);
            // A missing key gives null, and Gson returns null for null or empty input. So
            // never-saved or cleared data falls through to the empty Doctor below.
            singleDoctor = gson.fromJson(doctorString, Doctor.class);
        }
        if (singleDoctor == null) {
            singleDoctor = new Doctor();
        }
        return singleDoctor;
    }

    public static void clearDoctor(Context context) {
        // With the cache cleared, the next getDoctor re-reads the blanked value and returns a
        // fresh empty Doctor.
        singleDoctor = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences(DOCTOR_SHARED, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(DOCTOR_SHARED, "");
        editor.apply();
    }
}
