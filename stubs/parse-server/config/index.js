// Local stand-in for the app's Parse (Back4App) server: the real `parse-server` package on a
// private PostgreSQL cluster that start.sh runs. The app id and client key are the values of
// back4app_app_id and back4app_client_id in src/main/res/values/strings.xml; the options below
// are those a Back4App app has by default, so the app's client-side calls (sign-up, login, saves
// of new classes with role ACLs, ParseRole saves, ParseConfig) work as they do there.
const fs = require('fs');
const path = require('path');

const port = Number(process.env.PARSE_SERVER_PORT || 1337);
const host = process.env.PARSE_SERVER_HOST || '127.0.0.1';
const runDir = process.env.PARSE_SERVER_RUN_DIR || path.join(__dirname, '..', 'run');
const logsFolder = path.join(runDir, 'logs');
fs.mkdirSync(logsFolder, { recursive: true });
// parse-server's first logger opens its folder when the package loads.
process.env.PARSE_SERVER_LOGS_FOLDER = logsFolder;
const { ParseServer } = require('parse-server');

const options = {
  appId: 'oms-local-app-id',
  clientKey: 'oms-local-client-key',
  masterKey: process.env.PARSE_SERVER_MASTER_KEY || 'oms-local-master-key',
  serverURL: `http://localhost:${port}/parse`,
  mountPath: '/parse',
  port,
  host,
  databaseURI:
    process.env.PARSE_SERVER_DATABASE_URI || 'postgres://postgres@127.0.0.1:54329/oms_parse',
  logsFolder,
  // The app saves objects of classes (Order, Store, Step, ...) that no schema declares, from
  // the client: Back4App allows client class creation.
  allowClientClassCreation: true,
  // Users are created with the public-read ACL that Back4App gives them.
  enforcePrivateUsers: false,
  // Error responses keep their messages, as Back4App sends them.
  enableSanitizedErrorResponse: false,
};

ParseServer.startApp(options).catch((error) => {
  console.error('Parse Server failed to start:', error);
  process.exit(1);
});
