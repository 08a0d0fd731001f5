package kr.co.callalin.npaccount.auth.result.model;

import com.callalin.core.requestpostman.result.NXClassInfo;

/**
 * The data of an account that a migration moves, as the migration info reports it.
 */
public class NXToyMigrationDataInfo extends NXClassInfo {
}
