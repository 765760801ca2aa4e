/*
 * Room data-access interface over two tables, vaccine and vaccination. Vaccines are inserted,
 * updated, read and deleted as a whole table, while vaccination rows are filtered by user and
 * family member. Calling deleteVaccinations followed by insertVaccinationModel replaces one
 * member's rows.
 */
package cn.belvatix.android.smarthermo.model.vac;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

@Dao
public interface VaccineDao {

    @Insert
    void insertVaccineModel(VaccineModel... vaccineModels);

    @Update
    void update(VaccineModel... vaccineModels);

    @Query("delete from vaccine")
    void deleteAllVaccine();

    /**
     * Returns null when no row has that vaccineId.
     */
    @Query("select * from vaccine where vaccineId = :vaccineId limit 1")
    VaccineModel getVaccineModel(int vaccineId);

    @Query("select * from vaccine")
    List<VaccineModel> getVaccineModels();


    @Insert
    void insertVaccinationModel(VaccinationModel... vaccinationModels);

    @Update
    void update(VaccinationModel... vaccinationModels);

    /**
     * Only rows matching both ids are removed, so other members of the same user keep theirs.
     */
    @Query("delete from vaccination where userId = :userId and familyMemberId = :familyId")
    void deleteVaccinations(int userId, int familyId);

    @Query("select * from vaccination where userId = :userId and familyMemberId = :familyId")
    List<VaccinationModel> getVaccinationModels(int userId, int familyId);

    /**
     * This overload has no member filter and returns every vaccination row of the user across all
     * family members.
     */
    @Query("select * from vaccination where userId = :userId")
    List<VaccinationModel> getVaccinationModels(int userId);
}
