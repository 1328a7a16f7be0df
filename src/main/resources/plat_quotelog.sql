create table if not exists plat_quotelog (id bigint primary key, quoteendtime timestamp);
